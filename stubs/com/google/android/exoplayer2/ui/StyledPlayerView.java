// Stands in for the player engine's view: a frame with a surface and the controller views of its layout.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

import unnamed.VideoPlayer;

public final class StyledPlayerView
        extends FrameLayout {
  public final SurfaceView surfaceView;
  private ControllerVisibilityListener visibilityListener;
  private VideoPlayer player;
  private int resizeMode;

  /**
   * Unlike the library view, which inflates its own layout and controller, this stub adds only a
   * bare SurfaceView beside its XML children.
   */
  public StyledPlayerView(final Context context, final AttributeSet attrs) {
    super(context, attrs);
    this.surfaceView = new SurfaceView(context);
    addView(this.surfaceView);
  }

  @Override
  protected final void onFinishInflate() {
    super.onFinishInflate();
    findViewById(com.fenritix.player.R.id.exo_play_pause).setOnClickListener(view -> {
      if (this.player != null) {
        this.player.setPlayWhenReady(!this.player.getPlayWhenReady());
      }
    });
  }

  public final void setPlayer(final VideoPlayer player) {
    this.player = player;
  }

  public final void setControllerVisibilityListener(final ControllerVisibilityListener listener) {
    this.visibilityListener = listener;
  }

  public final void showController() {
    setControllerVisibility(View.VISIBLE);
  }

  public final void hideController() {
    setControllerVisibility(View.GONE);
  }

  public final int getResizeMode() {
    return this.resizeMode;
  }

  public final void setResizeMode(final int resizeMode) {
    this.resizeMode = resizeMode;
  }

  public final void onResume() {
    /*A plain SurfaceView has no renderer to resume*/
  }

  /**
   * Toggles every child but the surface and calls the listener at once, where the library toggles
   * only its controller.
   */
  private void setControllerVisibility(final int visibility) {
    for (int i = 0; i < getChildCount(); i++) {
      if (getChildAt(i) != this.surfaceView) {
        getChildAt(i).setVisibility(visibility);
      }
    }
    if (this.visibilityListener != null) {
      this.visibilityListener.onVisibilityChanged(visibility);
    }
  }

  public interface ControllerVisibilityListener {
    void onVisibilityChanged(int visibility);
  }
}
