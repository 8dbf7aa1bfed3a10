/*
 * Subclasses Gson's TypeToken so the full generic type ArrayList<HashMap<String, Object>> is kept
 * at runtime, for parsing the server list.
 */
package com.fenritix.player.Activities;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

class ServerListTypeToken
        extends TypeToken<ArrayList<HashMap<String, Object>>> {

  public ServerListTypeToken() {
    super();
  }
}
