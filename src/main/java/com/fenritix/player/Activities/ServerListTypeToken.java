package com.fenritix.player.Activities;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.TypeCapture;

class ServerListTypeToken
        extends TypeCapture<ArrayList<HashMap<String, Object>>> {

  public ServerListTypeToken() {
    super();
  }
}
