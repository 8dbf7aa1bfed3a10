/*
 * Stores the running Application in the shared AppHolder instance as soon as the process creates
 * it.
 */
package com.fenritix.player;

import android.app.Application;

import unnamed.AppHolder;

public final class App
        extends Application {
  @Override
  public final void onCreate() {
    super.onCreate();
    AppHolder.getInstance().app = this;
  }
}
