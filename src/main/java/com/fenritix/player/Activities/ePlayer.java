/*
 * Runs the full-screen playback screen. It reads a source from the launching intent, either a
 * Gson-parsed server list or a single data URI with header arguments. It plays that source in a
 * video player shown in an ExoPlayer StyledPlayerView, or in a WebView when the parsed headers
 * flag it. readIntent feeds setupServers, which either loads a lone source directly or builds one
 * button per server and goes through selectServer; both end in loadSelectedSource, which picks the
 * WebView or calls releasePlayer and then preparePlayer. The source URL, argument array and user
 * agent live in static fields shared by these steps, and lifecycle callbacks save and restore
 * track selection, window and position. PlayerEventListener replays the current server once on an
 * error and then moves on to the next server.
 */
package com.fenritix.player.Activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.common.collect.ImmutableList;
import com.google.gson.Gson;
import com.ironsource.mediationsdk.IronSource;
import com.fenritix.player.App;
import com.fenritix.player.AppOpenManager;

import java.io.ByteArrayInputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

import unnamed.ActionClickListener;
import unnamed.ActivityTracker;
import unnamed.AdCallback;
import unnamed.AdManager;
import unnamed.AppHolder;
import unnamed.AudioSettings;
import unnamed.BandwidthEstimator;
import unnamed.BandwidthSupplier;
import unnamed.BaseActivity;
import unnamed.BasePlayer;
import unnamed.BlockList;
import unnamed.BlockListLoader;
import unnamed.CommonUtil;
import unnamed.ControlClickListener;
import unnamed.ControllerVisibilityHandler;
import unnamed.CueSet;
import unnamed.DefaultSource;
import unnamed.DelayedAction;
import unnamed.DeviceDetails;
import unnamed.DeviceHelper;
import unnamed.DialogHelper;
import unnamed.DismissTask;
import unnamed.ExtractorDefaults;
import unnamed.HttpSource;
import unnamed.InterstitialHelper;
import unnamed.KeyComparator;
import unnamed.MediaEntry;
import unnamed.MediaMetadataInfo;
import unnamed.MediaPlayerApi;
import unnamed.MediaSourceSupplier;
import unnamed.MediaTimeline;
import unnamed.MimeResolver;
import unnamed.PeriodicCheck;
import unnamed.Platform;
import unnamed.PlaybackError;
import unnamed.PlaybackLogger;
import unnamed.PlaybackSettings;
import unnamed.PlayerChromeClient;
import unnamed.PreviewCache;
import unnamed.RenderersConfig;
import unnamed.RenderersSupplier;
import unnamed.RequestProperties;
import unnamed.ScheduledAction;
import unnamed.SelectionParameters;
import unnamed.ServerClickListener;
import unnamed.ServerFocusListener;
import unnamed.ServerTouchListener;
import unnamed.ServiceHelper;
import unnamed.SharedState;
import unnamed.SourceConfig;
import unnamed.SourceFactory;
import unnamed.StreamMetadata;
import unnamed.StringCodec;
import unnamed.SystemTimeSource;
import unnamed.TrackDialog;
import unnamed.TrackGroups;
import unnamed.TrackSelectorHelper;
import unnamed.TransitionHelper;
import unnamed.UiHelper;
import unnamed.VideoDimensions;
import unnamed.VideoPlayer;
import unnamed.VideoPlayerImpl;
import unnamed.WebTouchListener;

public class ePlayer
        extends BaseActivity {
  /**
   * Bundle keys for the state written in onSaveInstanceState and read in onCreate. KEY_POSITION is
   * also the map key readIntent sorts servers by.
   */
  public static final String KEY_PLAYER_STATE = StringCodec.decode(
      new byte[]{}, new byte[]{});
  public static final String KEY_WINDOW_INDEX = StringCodec.decode(
      new byte[]{}, new byte[]{});
  public static final String KEY_POSITION = StringCodec.decode(
      new byte[]{}, new byte[]{});
  public static final String KEY_PLAY_WHEN_READY = StringCodec.decode(
      new byte[]{}, new byte[]{});
  /**
   * These are static, so the source arguments, user agent and URL outlive the activity instance
   * and are shared by every ePlayer instance. readIntent, setupServers, selectServer,
   * loadSelectedSource and the preview handoff all overwrite them.
   */
  public static String[] sourceArgs = new String[0];
  public static String userAgent = "";
  public static String sourceUrl = "";
  public UiHelper uiHelper;
  public RelativeLayout playerParent;
  public LinearLayout basicControls;
  public LinearLayout topBar;
  public LinearLayout serverContainer;
  public ProgressBar progressBar;
  public ImageButton ratioButton;
  public ImageButton settingsButton;
  public ImageButton fullscreenButton;
  public ImageButton pipButton;
  public ImageButton backButton;
  public ImageButton showControlsButton;
  public ImageButton castButton;
  public ImageButton castButton2;
  public ImageButton subtitleButton;
  public TextView decodeTypeText;
  public StyledPlayerView playerView;
  public WebView webPlayer;
  public VideoPlayer player;
  public TrackSelectorHelper trackSelector;
  public SelectionParameters trackSelectionParameters;
  public TrackGroups trackSelections;
  public ServiceHelper serviceHelper;
  public AdManager adManager;
  public AlertDialog loadingDialog;
  public DeviceHelper deviceHelper;
  /**
   * One button per server, indexed like serverList. Each button's tag holds its Integer index,
   * which selectServer and onPlayerError read back.
   */
  public TextView[] serverButtons = new TextView[0];
  /**
   * Playback position in milliseconds, captured in onPause and onStop. preparePlayer seeks to it
   * only when it is positive, after any saved-window seek.
   */
  public int resumePosition = 0;
  public int selectedServer =
      0;
  /**
   * Server index handed over by the preview cache. -1 means none, and selectServer sets it back to
   * -1 once it has been consumed.
   */
  public int pendingServerIndex =
      -1;
  /**
   * -1 means no saved window, and preparePlayer then skips seekToWindow.
   */
  public int savedWindowIndex =
      0;
  public long savedPositionMs = 0L;
  public boolean playWhenReady =
      false;
  public boolean blockNavigation =
      false;
  /**
   * Set after one replay of the current server in onPlayerError. While it is true, preparePlayer
   * also gives the media entry a MIME type inferred from the URL.
   */
  public boolean retryingServer = false;
  public boolean notSet =
      false;
  /**
   * While true, onPause and onStop keep the player alive. preparePlayer resets it to false on
   * every call.
   */
  public boolean keepPlayerOnPause =
      false;
  /**
   * Set in onCreate and onStop and cleared at the end of onResume. onResume reads it to tell a
   * return from a stop apart from an ordinary resume.
   */
  public boolean wasStopped =
      false;
  public boolean adPending = false;
  public boolean finishing =
      false;
  public HashMap requestHeaders = new HashMap<>();
  public HashMap<String, Object> selectedServerInfo =
      new HashMap<>();
  public ArrayList<HashMap<String, Object>> serverList =
      new ArrayList<>();
  /**
   * Every delayed or posted task in this activity runs through this main-looper handler, on the UI
   * thread.
   */
  public final Handler mainHandler = new Handler(Looper.getMainLooper());

  /*Reads either a JSON server list or a single source link from the intent*/
  public final void readIntent() {
    Intent mainIntent = getIntent();

    // If the server-list extra is present, the JSON path is taken. Otherwise the intent's data URI
    // is the only source.
    if (mainIntent.hasExtra(
        StringCodec.decode(new byte[]{}, new byte[]{}))) {
      // Malformed JSON falls back to an empty list. Gson returns null for a null string, and the
      // check below turns that into an empty list too.
      try {
        this.serverList = new Gson().fromJson(
            mainIntent.getStringExtra(
                StringCodec.decode(new byte[]{}, new byte[]{})),
            new ServerListTypeToken().getType()
        );
      } catch (Exception exception) {
        this.serverList = new ArrayList<>();
      }

      if (this.serverList == null) {
        this.serverList = new ArrayList<>();
      }

      try {
        if (this.serverList.size() > 0) {
          // Servers are ordered by the value each map holds under KEY_POSITION. A comparator
          // failure is only printed and does not stop loading.
          Collections.sort(
              serverList,
              new KeyComparator(KEY_POSITION)
          );
        }
      } catch (Exception exception) {
        exception.printStackTrace();
      }

    } else {
      // Single-source path. A missing data URI gives an empty source URL.
      this.selectedServer =
          0;

      sourceUrl =
          ((mainIntent.getData() != null) ?
              mainIntent.getData().toString() :
              "");

      if (mainIntent.hasExtra(StringCodec.decode(
          new byte[]{}, new byte[]{}))) {
        // The argument array is parsed into request headers here, but loadSelectedSource parses
        // sourceArgs again before anything is loaded.
        sourceArgs =
            getIntent().getStringArrayExtra(
                StringCodec.decode(new byte[]{}, new byte[]{}));

        this.requestHeaders = SourceConfig.getInstance()
            .parseHeaders(sourceArgs);

        if (this.requestHeaders.containsKey(
            StringCodec.decode(new byte[]{},
                new byte[]{}))) {
          UiHelper.nonNull(
                  this.requestHeaders.get(
                      StringCodec.decode(
                          new byte[]{},
                          new byte[]{})
                  )
              )
              .toString().equalsIgnoreCase(
                  StringCodec.decode(new byte[]{},
                      new byte[]{}));
        }

      }

      if (mainIntent.hasExtra(
          StringCodec.decode(new byte[]{},
              new byte[]{}))) {
        // userAgent changes here only when the user-agent extra is present; otherwise it keeps its
        // earlier static value.
        userAgent =
            getIntent().getStringExtra(
                StringCodec.decode(new byte[]{},
                    new byte[]{}));
      }
    }

    // Both paths end here. setupServers leads to loadSelectedSource, which replaces userAgent with
    // the selected server's value or the configured default, so a user agent read above is
    // overwritten before loading.
    setupServers(this.selectedServer);
  }

  public final void setupControls() {
    // ScheduledAction, built with the argument 7, runs five seconds after the controls are wired.
    mainHandler.postDelayed(new ScheduledAction(this, 7),
        5000L
    );

    // All eight buttons get the same focus setup and a ControlClickListener built with the
    // argument 1.
    final ImageButton[] controlButtons = new ImageButton[]{
        this.settingsButton,
        this.ratioButton,
        this.fullscreenButton,
        this.pipButton,
        this.backButton,
        this.showControlsButton,
        this.castButton,
        this.castButton2
    };

    for (int index = 0; index < controlButtons.length; index++) {
      final View view = controlButtons[index];
      UiHelper.setupFocus(view,
          0,
          0
      );

      view.setOnClickListener(
          new ControlClickListener(this, 1));
    }

    // The subtitle button gets focus handling only. No click listener is set on it here.
    UiHelper.setupFocus(this.subtitleButton,
        0,
        0
    );

    this.playerView.setControllerVisibilityListener(
        new ControllerVisibilityHandler(this));

    // This replaces the ControlClickListener that the loop gave showControlsButton, because a view
    // holds only one click listener.
    this.showControlsButton
        .setOnClickListener(new ActionClickListener(
            this,
            4)
        );

    new DialogHelper(this)
        .start();
  }

  public final void preparePlayer() {
    // Any exception during setup is caught at the end and shown to the user as a message. The
    // player keeps whatever state it had reached by then.
    try {
      this.keepPlayerOnPause =
          false;
      // Resets the process-wide HTTPS socket factory before the player makes any network request.
      usePlatformTrustStore();

      // Detaches the controller view that the preview left in its own container. Both cache
      // references are then cleared, so this detaching happens once.
      if ((PreviewCache.getInstance().container != null) && (PreviewCache.getInstance().controllerView != null)) {
        PreviewCache.getInstance().container.removeView(PreviewCache.getInstance().controllerView);
        PreviewCache.getInstance().container = null;
        PreviewCache.getInstance().controllerView = null;
      }

      /*Reuse the player handed over by the preview window, if any*/
      VideoPlayer cachedPlayer = PreviewCache.getInstance().player;
      if (cachedPlayer != null) {
        // Takes over the preview's sources, selector and server list. The preview's source URL is
        // copied only when its server list is empty, because otherwise setupServers reads the URL
        // from the list.
        sourceArgs = PreviewCache.getInstance().sourceArgs;
        userAgent = PreviewCache.getInstance().userAgent;
        this.trackSelector = PreviewCache.getInstance().trackSelector;
        this.trackSelectionParameters = PreviewCache.getInstance().trackSelectionParameters;
        ArrayList<HashMap<String, Object>> cachedServers = PreviewCache.getInstance().serverList;
        this.serverList = new ArrayList<>(cachedServers);

        boolean noncached =
            (cachedServers == null) || (cachedServers.size() < 1);

        if (noncached) {
          sourceUrl = PreviewCache.getInstance().sourceUrl;
        }

        this.pendingServerIndex =
            PreviewCache.getInstance().serverIndex;
        // The preview's player becomes this activity's player, and its server index becomes both
        // the pending and the selected server.
        this.player = PreviewCache.getInstance().player;

        this.selectedServer =
            this.pendingServerIndex;

        // Emptying the cache makes any later preparePlayer call take the new-player branch instead
        // of reusing this player.
        PreviewCache cache = PreviewCache.getInstance();
        cache.player = null;
        cache.serverList
            .clear();
        cache.serverIndex = 0;
        cache.trackSelectionParameters = null;
        cache.trackSelector = null;
        cache.controllerView = null;
        cache.container = null;

        // setupServers leads to loadSelectedSource. On the video path, that call releases
        // this.player and calls preparePlayer again, so the steps after this branch act on
        // whichever player that nested call leaves in this.player.
        setupServers(this.selectedServer);
      } else {
        // New-player branch: the data source, renderers and bandwidth meter are built from the
        // current static sourceUrl, userAgent and requestHeaders.
        this.trackSelector = new TrackSelectorHelper(this);

        // The user agent falls back in order: the static userAgent, then the configured default,
        // then a deviceHelper string lookup with a decoded key and default.
        if (userAgent.equals("")) {
          userAgent = SourceConfig.getInstance().defaultUserAgent;
        }

        String playerAgent =
            userAgent.equals("") ?
                deviceHelper.getString(
                    StringCodec.decode(new byte[]{},
                        new byte[]{}),
                    StringCodec.decode(new byte[]{},
                        new byte[]{}))
                : userAgent;

        HttpSource.Factory httpFactory = new HttpSource.Factory();
        httpFactory.userAgent = playerAgent;
        // Cross-protocol redirects are allowed, so an HTTP source may redirect to HTTPS and the
        // reverse.
        httpFactory.allowCrossProtocolRedirects = true;
        HashMap headers =
            this.requestHeaders;
        RequestProperties requestProperties =
            httpFactory.requestProperties;

        // Headers replace the factory's properties while holding its lock. Setting snapshot to
        // null stops an older copy of the properties from being handed out.
        synchronized (requestProperties) {
          requestProperties.snapshot = null;
          requestProperties.properties.clear();
          requestProperties.properties.putAll(headers);
        }

        DefaultSource.Factory depSource = new DefaultSource.Factory(this, httpFactory);
        SourceFactory dataSourceFactory = new SourceFactory(
            depSource, new ExtractorDefaults());

        VideoPlayer.Builder playerBuilder =
            new VideoPlayer.Builder(this);
        // Every builder setting below is guarded by checkState(!buildCalled). Changing the builder
        // after buildCalled is set further down throws an IllegalStateException.
        CommonUtil.checkState(!playerBuilder.buildCalled);
        playerBuilder.mediaSourceFactorySupplier = new MediaSourceSupplier(
            dataSourceFactory, 0);
        RenderersConfig renderersFactory = new RenderersConfig(
            getApplicationContext());

        renderersFactory.extensionRendererMode = 2;
        renderersFactory.codecSettings.mode = 1;
        CommonUtil.checkState(!playerBuilder.buildCalled);
        playerBuilder.renderersFactorySupplier = new RenderersSupplier(
            renderersFactory);

        CommonUtil.checkState(!playerBuilder.buildCalled);
        // Seek back and seek forward each move 10000 ms. The release timeout is 15000 ms.
        playerBuilder.seekBackIncrementMs = 10000L;

        CommonUtil.checkState(!playerBuilder.buildCalled);
        playerBuilder.seekForwardIncrementMs = 10000L;

        CommonUtil.checkState(!playerBuilder.buildCalled);
        playerBuilder.releaseTimeoutMs = 15000L;
        Context context = getApplicationContext();
        TelephonyManager mTelephonyMgr =
            (TelephonyManager) getSystemService(
                "phone");

        // The country comes from the mobile network when a TelephonyManager exists and reports
        // one; otherwise it comes from the default locale. It is upper-cased before the group
        // lookup.
        String countryIso;
        if (mTelephonyMgr == null || TextUtils.isEmpty(countryIso = mTelephonyMgr.getNetworkCountryIso())) {
          countryIso = Locale.getDefault().getCountry();
        }

        // Elements 0 to 5 of this result each pick a row in one estimate table below, in the order
        // WiFi, 2G, 3G, 4G, 5G NSA, 5G SA.
        int[] arrayOfInt =
            BandwidthEstimator.getCountryGroups(CommonUtil.toUpperInvariant(countryIso));

        /*Initial bitrate estimates keyed by network type*/
        HashMap initialBitrates = new HashMap<>(8);
        // Key 0 gets a fixed 1000000. Keys 2 and 7 both take the WiFi estimate, and keys 3, 4, 5,
        // 10 and 9 take the cellular tables in the order listed.
        initialBitrates.put(0, 1000000L);
        Integer wifiType = 2;
        ImmutableList<Long> wifiEstimates = BandwidthEstimator.WIFI_ESTIMATES;
        initialBitrates.put(wifiType, (Long) wifiEstimates.get(arrayOfInt[0]));
        initialBitrates.put(3, (Long) BandwidthEstimator.CELL_2G_ESTIMATES.get(arrayOfInt[1]));
        initialBitrates.put(4, (Long) BandwidthEstimator.CELL_3G_ESTIMATES.get(arrayOfInt[2]));
        initialBitrates.put(5, (Long) BandwidthEstimator.CELL_4G_ESTIMATES.get(arrayOfInt[3]));
        initialBitrates.put(10, (Long) BandwidthEstimator.CELL_5G_NSA_ESTIMATES.get(arrayOfInt[4]));
        initialBitrates.put(9, (Long) BandwidthEstimator.CELL_5G_SA_ESTIMATES.get(arrayOfInt[5]));
        initialBitrates.put(7, (Long) wifiEstimates.get(arrayOfInt[0]));

        BandwidthEstimator bandwidth = new BandwidthEstimator(context, initialBitrates, 2000, SystemTimeSource.DEFAULT, true, null);

        CommonUtil.checkState(!playerBuilder.buildCalled);
        playerBuilder.bandwidthMeterSupplier = new BandwidthSupplier(bandwidth, 0);

        CommonUtil.checkState(!playerBuilder.buildCalled);
        // buildCalled is set by hand right before the player is constructed, so the builder
        // rejects any further change after this point.
        playerBuilder.buildCalled = true;
        this.player = new VideoPlayerImpl(playerBuilder);
        String url = sourceUrl;
        MediaEntry.Builder channelObject =
            new MediaEntry.Builder();
        // A null sourceUrl yields an entry with a null URI rather than a parse failure.
        channelObject.uri = url == null ? null : Uri.parse(url);
        MediaEntry mediaEntry =
            channelObject.build();

        if (this.retryingServer) {
          // On a replay, the entry is rebuilt with a MIME type inferred from sourceUrl, so the
          // second attempt gives the player an explicit type.
          MediaEntry.Builder rebuilt = mediaEntry.buildUpon();
          rebuilt.mimeType = MimeResolver.inferMimeType(sourceUrl);
          mediaEntry = rebuilt.build();
        }

        ((BasePlayer) this.player).setMediaItem(mediaEntry);
      }

      ((VideoPlayerImpl) this.player).initialize();

      ((VideoPlayerImpl) this.player).setSelectionParameters(this.trackSelectionParameters);

      ((VideoPlayerImpl) this.player).addListener(
          new PlayerEventListener());

      ((VideoPlayerImpl) this.player).analytics.addAnalyticsListener(new PlaybackLogger());

      // Shared steps for both branches: attach the player to the view, keep the screen on, and
      // start with playWhenReady true whatever was saved.
      this.playerView.setPlayer(this.player);

      this.playerView.setKeepScreenOn(true);

      ((VideoPlayerImpl) this.player).setPlayWhenReady(true);

      // -1 means nothing was saved. Otherwise playback restarts in the saved window at the saved
      // position; for example, window 0 at 42000 ms seeks there.
      int retrieved = this.savedWindowIndex;
      boolean hasSavedWindow = true;

      if (retrieved == -1) {
        hasSavedWindow = false;
      }

      if (hasSavedWindow) {
        ((VideoPlayerImpl) this.player).seekToWindow(
            retrieved,
            this.savedPositionMs);
      }

      // This seek runs after the window seek, so it wins. For example, resumePosition 30000 plays
      // from 30 s even if a different saved position was applied just before.
      int resume = this.resumePosition;
      if (resume > 0) {
        ((BasePlayer) this.player).seekTo(resume);
      }

      // Sets the settings button state before preparation. The listener updates it again on each
      // playback-state and track change.
      updateSettingsButton();

      ((VideoPlayerImpl) this.player).prepare();

      // Leaves the preview cache without a player once preparation has succeeded.
      PreviewCache.getInstance().player = null;
    } catch (Exception exception) {
      uiHelper.showMessage(exception.getMessage());
    }
  }

  public final void releasePlayer() {
    if (this.player != null) {
      // Track selection and position are captured before release, so the next preparePlayer or
      // onSaveInstanceState can restore them.
      this.trackSelectionParameters =
          ((VideoPlayerImpl) this.player).getSelectionParameters();

      savePlayerState();
      ((VideoPlayerImpl) this.player).release();
      VideoPlayerImpl playerInstance =
          (VideoPlayerImpl) this.player;
      // After release, audio focus is updated with the current play-when-ready flag, playback is
      // stopped and the cues are reset to empty; then both references are dropped.
      playerInstance.checkThread();
      playerInstance.audioFocus.updateFocus(
          playerInstance.getPlayWhenReady(),
          1);
      playerInstance.stopInternal(null);
      playerInstance.currentCues = CueSet.EMPTY;
      this.player = null;
      this.playerView.setPlayer(
          null);
    }

    // The web player is reset even when no video player existed.
    if (this.webPlayer != null) {
      this.webPlayer.loadUrl("");
    }
  }

  public final void setupServers(int selectedServer) {
    // The spinner stays visible until a page finish or a playback-state change hides it.
    this.progressBar.setVisibility(View.VISIBLE);
    // Old server buttons are removed on every call, including the zero- and one-server cases that
    // add none back.
    this.serverContainer.removeAllViews();

    if (this.serverList == null) {
      this.serverList = new ArrayList<>();
    }

    // With no servers, the static sourceUrl and sourceArgs from the intent or preview are used as
    // they are, with an empty server entry and so the default user agent.
    if (this.serverList.size() < 1) {
      this.selectedServerInfo =
          new HashMap<>();
      loadSelectedSource();
      return;
    }

    // A single server plays directly with no button row. selectedServer is forced to 0 and
    // serverButtons is not rebuilt.
    if (this.serverList.size() == 1) {
      this.selectedServerInfo =
          this.serverList.get(0);
      HashMap<String, Object> tempServer =
          this.serverList.get(0);

      String actualUrl;
      if (tempServer.containsKey(
          StringCodec.decode(new byte[]{}, new byte[]{}))) {
        Object urlValue = tempServer.get(
            StringCodec.decode(new byte[]{}, new byte[]{}));
        Objects.requireNonNull(urlValue);
        actualUrl = urlValue.toString();
      } else {
        actualUrl = "";
      }
      sourceUrl =
          actualUrl;

      String[] sourceArgsFromServer;
      if (tempServer.containsKey(
          StringCodec.decode(new byte[]{}, new byte[]{}))) {
        Object argsValue = tempServer.get(
            StringCodec.decode(new byte[]{}, new byte[]{}));
        Objects.requireNonNull(argsValue);
        // The server's argument string is split on a decoded separator into the array that
        // loadSelectedSource hands to parseHeaders.
        sourceArgsFromServer = argsValue.toString().split(
            StringCodec.decode(new byte[]{},
                new byte[]{}));
      } else {
        sourceArgsFromServer =
            new String[0];
      }

      sourceArgs =
          sourceArgsFromServer;
      this.selectedServer =
          0;

      this.loadSelectedSource();
      return;
    }

    // Two or more servers get one inflated button each, added to the top bar in list order.
    this.serverButtons =
        new TextView[this.serverList.size()];

    this.selectedServer = selectedServer;
    int serverIndex = 0;

    // serverIndex follows the loop position, so tag i and serverButtons[i] both refer to
    // serverList.get(i).
    for (HashMap<String, Object> server : this.serverList) {
      View serverWrapper =
          getLayoutInflater()
              .inflate(
                  com.fenritix.player.R.layout.player_servers,
                  null);

      TextView serverButton =
          (TextView) serverWrapper.findViewById(
              com.fenritix.player.R.id.server_btn);

      serverButton.setText(
          UiHelper.nonNull(
              server.get(
                  StringCodec.decode(
                      new byte[]{},
                      new byte[]{})
              )
          )
              .toString());

      UiHelper.applyShape(
          serverWrapper, 360, 0);

      // Focus and touch listeners get the wrapper view, while the click listener gets the activity
      // and the button itself.
      serverButton.setOnFocusChangeListener(
          new ServerFocusListener(
              serverWrapper));

      serverButton.setOnTouchListener(
          new ServerTouchListener(
              serverWrapper));

      serverButton.setTextColor(
          Color.BLACK);

      serverButton.setTag(
          Integer.valueOf(serverIndex));

      this.serverButtons[serverIndex] =
          serverButton;

      serverButton.setOnClickListener(
          new ServerClickListener(this,
              serverButton));

      this.serverContainer.addView(
          serverWrapper);

      serverIndex++;
    }

    // An out-of-range index falls back to the first server. For example, with three servers,
    // selectedServer 5 gives startIndex 0 and resets selectedServer to 0, while selectedServer 2
    // selects button 2.
    TextView[] buttons = this.serverButtons;
    int selectedItem =
        this.selectedServer;
    int startIndex = 0;

    if ((selectedItem < buttons.length) && (selectedItem > -1)) {
      startIndex = selectedItem;
    } else {
      this.selectedServer =
          0;
    }

    selectServer(buttons[startIndex]);
  }

  public final void loadSelectedSource() {
    // Headers are always rebuilt from the current static sourceArgs, so callers must set
    // sourceArgs before calling this.
    this.requestHeaders =
        SourceConfig.getInstance().parseHeaders(sourceArgs);

    String serverUserAgent;
    if (this.selectedServerInfo.containsKey(
        StringCodec.decode(new byte[]{},
            new byte[]{}))) {
      serverUserAgent = UiHelper.nonNull(
              this.selectedServerInfo.get(
                  StringCodec.decode(
                      new byte[]{},
                      new byte[]{})))
          .toString();
    } else {
      serverUserAgent = "";
    }

    // userAgent becomes the server entry's value, or the configured default when the entry has
    // none or is an empty map.
    userAgent = serverUserAgent;
    userAgent = serverUserAgent.equals("") ?
        SourceConfig.getInstance().defaultUserAgent :
        userAgent;

    HashMap headers = this.requestHeaders;
    // The web path is taken only when the parsed headers contain a decoded key whose value matches
    // a decoded flag, ignoring case. A null header map means the video path.
    boolean useWebPlayer =
        (headers != null) && (headers.containsKey(
            StringCodec.decode(new byte[]{},
                new byte[]{}))) && (UiHelper.nonNull(
            this.requestHeaders.get(
                StringCodec.decode(new byte[]{},
                    new byte[]{}))
        ).toString().equalsIgnoreCase(
            StringCodec.decode(new byte[]{},
                new byte[]{})));

    /*Sources flagged for the web player open in the WebView, the rest in the video player*/
    if (!useWebPlayer) {
      // The video path releases the previous player before preparePlayer builds or takes over
      // another.
      this.playerView.setVisibility(View.VISIBLE);
      this.webPlayer.setVisibility(View.GONE);
      this.releasePlayer();
      preparePlayer();
      return;
    }

    boolean navigationFlag;
    // A second header decides whether navigation inside the page is blocked. PlayerWebViewClient
    // reads that flag through blockNavigation.
    if (this.requestHeaders.containsKey(StringCodec.decode(
        new byte[]{},
        new byte[]{}))) {
      String headerValue = (String) this.requestHeaders.get(
          StringCodec.decode(new byte[]{},
              new byte[]{}));
      Objects.requireNonNull(headerValue);
      navigationFlag = headerValue.equalsIgnoreCase(
          StringCodec.decode(new byte[]{},
              new byte[]{}));
    } else {
      navigationFlag = false;
    }

    this.blockNavigation =
        navigationFlag;

    this.playerView.setVisibility(View.GONE);
    this.webPlayer.setVisibility(View.VISIBLE);

    // An empty user agent leaves the WebView's existing string in place.
    if (!userAgent.equals("")) {
      this.webPlayer.getSettings()
          .setUserAgentString(userAgent);
    }

    // Pages are laid out to a wide viewport and zoomed out to fit. JavaScript and DOM storage are
    // on, while script-opened and extra windows are refused.
    this.webPlayer.getSettings()
        .setLoadWithOverviewMode(true);
    this.webPlayer.getSettings()
        .setUseWideViewPort(true);

    this.webPlayer.getSettings()
        .setJavaScriptCanOpenWindowsAutomatically(false);

    this.webPlayer.getSettings()
        .setSupportMultipleWindows(false);

    this.webPlayer.getSettings()
        .setDomStorageEnabled(true);

    this.webPlayer.getSettings()
        .setJavaScriptEnabled(true);

    // The client is installed before loadUrl, so the very first request already passes through its
    // request filter.
    this.webPlayer.setWebViewClient(
        new PlayerWebViewClient());

    this.webPlayer.setWebChromeClient(
        new PlayerChromeClient(this));

    // The headers parsed from sourceArgs go out with the initial page request.
    this.webPlayer.loadUrl(
        sourceUrl, this.requestHeaders);

    this.webPlayer.setOnTouchListener(
        new WebTouchListener(this));
  }

  @Override
  public final void onBackPressed() {
    final InterstitialHelper ironSourceInterstitialHelper =
        this.adManager.interstitialHelper;

    // A null interstitial helper throws here, before the player is released.
    Objects.requireNonNull(
        ironSourceInterstitialHelper);

    // An interstitial that is already showing is dismissed through the helper's static handler.
    if (InterstitialHelper.current != null) {
      InterstitialHelper.handler
          .post(DismissTask.INSTANCE);
    }

    // Any status state other than 1 shows an IronSource interstitial if one is ready and then
    // queues the next load. State 1 skips both calls.
    boolean ironSourceNotPremium =
        (ironSourceInterstitialHelper.status.getState() != 1);

    if (ironSourceNotPremium) {
      if (IronSource.isInterstitialReady()) {
        IronSource.showInterstitial();
      }

      IronSource.loadInterstitial();
    }

    // The player is released before finish, so onStop later finds no player to release.
    releasePlayer();
    finish();
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(
        savedInstanceState);
    this.uiHelper = new UiHelper(
        this);

    // One try covers the whole setup. An exception stops it midway and is only printed, leaving
    // the views after that point unassigned.
    try {
      setContentView(
          com.fenritix.player.R.layout.player_view);

      this.serviceHelper = new ServiceHelper(this);

      this.deviceHelper = new DeviceHelper(this);

      this.adManager = new AdManager(
          this);

      ActivityTracker.register(this);

      new BlockListLoader(this).execute(new Void[0]);

      new AlertDialog.Builder(this).create();

      this.playerParent =
          ((RelativeLayout) findViewById(
              com.fenritix.player.R.id.player_parent));
      this.playerView =
          ((StyledPlayerView) findViewById(
              com.fenritix.player.R.id.player_view));
      this.progressBar =
          ((ProgressBar) findViewById(
              com.fenritix.player.R.id.progress_bar));
      this.webPlayer =
          ((WebView) findViewById(
              com.fenritix.player.R.id.web_player));
      this.topBar =
          ((LinearLayout) findViewById(
              com.fenritix.player.R.id.playerview_top_bar));

      ActivityTracker.register(this);

      // The top bar holds the decode label, the server row and the back button. The basic-controls
      // row inside playerView holds the other control buttons.
      this.decodeTypeText =
          ((TextView) this.topBar.findViewById(
              com.fenritix.player.R.id.decode_type));
      this.serverContainer =
          ((LinearLayout) this.topBar.findViewById(
              com.fenritix.player.R.id.player_servers));
      this.backButton =
          ((ImageButton) this.topBar.findViewById(
              com.fenritix.player.R.id.player_back));

      this.loadingDialog =
          DialogHelper.createDialog(
              this,
              StringCodec.decode(new byte[]{}, new byte[]{}));
      this.basicControls =
          ((LinearLayout) this.playerView.findViewById(
              com.fenritix.player.R.id.exo_basic_controls));

      this.fullscreenButton =
          ((ImageButton) this.basicControls.findViewById(
              com.fenritix.player.R.id.playercontroller_fullscreen));
      this.ratioButton =
          ((ImageButton) this.basicControls.findViewById(
              com.fenritix.player.R.id.playercontroller_ratio));
      this.pipButton =
          ((ImageButton) this.basicControls.findViewById(
              com.fenritix.player.R.id.playercontroller_pip));
      this.settingsButton =
          ((ImageButton) this.basicControls.findViewById(
              com.fenritix.player.R.id.playercontroller_settings));
      this.castButton =
          ((ImageButton) this.basicControls
              .findViewById(
                  com.fenritix.player.R.id.playercontroller_catser));
      this.castButton2 =
          ((ImageButton) this.basicControls
              .findViewById(
                  com.fenritix.player.R.id.playercontroller_catser2));

      // Starts as true, so the first onResume treats the launch like a return from a stop.
      this.wasStopped = true;

      this.showControlsButton =
          ((ImageButton) findViewById(
              com.fenritix.player.R.id.show_controls));

      this.subtitleButton =
          ((ImageButton) this.basicControls.findViewById(
              com.fenritix.player.R.id.exo_subtitle));

      // Focus setup for play/pause is optional here. A missing view or a failed cast is only
      // printed.
      try {
        UiHelper.setupFocus(
            (ImageButton) this.playerView.findViewById(
                com.fenritix.player.R.id.exo_play_pause), 0, 0);
      } catch (Exception exception) {
        exception.printStackTrace();
      }

      this.uiHelper.adjustLayout(this.playerParent);

      // 3846 is the sum of the standard View flags for hide navigation, fullscreen, layout stable,
      // layout hide navigation, layout fullscreen and immersive sticky.
      getWindow().getDecorView()
          .setSystemUiVisibility(3846);

      try {
        // After recreation, track selection, play-when-ready, window and position come from the
        // bundle written by onSaveInstanceState.
        if (savedInstanceState != null) {
          Bundle selectionBundle =
              savedInstanceState.getBundle(
                  KEY_PLAYER_STATE);

          SelectionParameters.Builder restoredBuilder =
              new SelectionParameters.Builder(selectionBundle);

          this.trackSelectionParameters =
              new SelectionParameters(restoredBuilder);

          this.playWhenReady =
              savedInstanceState.getBoolean(
                  KEY_PLAY_WHEN_READY);

          this.savedWindowIndex =
              savedInstanceState.getInt(
                  KEY_WINDOW_INDEX);

          this.savedPositionMs =
              savedInstanceState.getLong(
                  KEY_POSITION);
        } else {
          // A first launch builds fresh parameters from the caption settings and the display
          // viewport. Window -1 and position Long.MIN_VALUE + 1 mean nothing is saved yet.
          SelectionParameters.Builder freshBuilder =
              new SelectionParameters.Builder();
          freshBuilder.setCaptionDefaults(this);
          freshBuilder.setViewportFromDisplay(this);

          this.trackSelectionParameters =
              new SelectionParameters(freshBuilder);

          this.playWhenReady =
              true;

          this.savedWindowIndex =
              -1;

          this.savedPositionMs =
              -9223372036854775807L;
        }
      } catch (Exception exception) {
        exception.printStackTrace();
      }

      setupControls();

      this.decodeTypeText.setText(
          StringCodec.decode(new byte[]{},
              new byte[]{}));

      // Device type 1 skips the loading dialog and the ad request. Other types show the dialog,
      // schedule DelayedAction 9 for five seconds later and request an ad.
      if (this.deviceHelper.getDeviceType() != 1) {
        this.loadingDialog.show();

        // adPending is cleared before the timer and the ad request start.
        this.adPending = false;

        this.mainHandler
            .postDelayed(
                new DelayedAction(this, 9),
                5000L);

        this.adManager.requestAd(
            new AdCallback(
                this,
                3));
      }

      // PeriodicCheck is initialised with the shared monitor target and posted to run right away
      // on the main handler.
      PeriodicCheck periodicCheck =
          new PeriodicCheck();
      periodicCheck.init(
          this, this.mainHandler, SharedState.monitorTarget
      );

      this.mainHandler
          .post(periodicCheck);
    } catch (Exception exception) {
      exception.printStackTrace();
    }
  }

  @Override
  public final void onNewIntent(Intent intent) {
    super.onNewIntent(
        intent);

    // Drops the old source and resets the saved state as on a fresh launch, so the new source
    // starts from its beginning.
    releasePlayer();

    this.playWhenReady =
        true;

    this.savedWindowIndex =
        -1;

    this.savedPositionMs =
        -9223372036854775807L;

    this.resumePosition = 0;

    // setIntent makes getIntent return the new intent. readIntent reads it later, from onStart or
    // onResume, not here.
    setIntent(
        intent);
  }

  @Override
  public final void onPause() {
    super.onPause();

    VideoPlayer globalPlayer =
        this.player;

    if (globalPlayer != null) {
      // The position is recorded even when the player is kept, as a millisecond int.
      this.resumePosition =
          ((int) ((VideoPlayerImpl) globalPlayer).getCurrentPosition());
    } else {
      this.resumePosition =
          0;
    }

    // On API 23 and lower, the player is released here unless keepPlayerOnPause is set. On newer
    // levels, onStop does the release instead.
    if ((Platform.SDK_INT <= 23) && (!this.keepPlayerOnPause)) {
      StyledPlayerView viewResume = this.playerView;
      if (viewResume != null) {

        // A GLSurfaceView output is paused together with the activity and resumed in onResume or
        // onStart.
        View glFlagView = viewResume.surfaceView;
        if (glFlagView instanceof GLSurfaceView) {
          ((GLSurfaceView) glFlagView).onPause();
        }
      }
      releasePlayer();
    }
  }

  @Override
  public final void onResume() {
    super.onResume();

    CommonUtil.onActivityResumed(
        this);

    // Rebuilds playback when onPause released it on API 23 and lower, or whenever no player
    // exists. On newer levels onStart has usually built it already.
    if ((Platform.SDK_INT <= 23) || (this.player == null)) {
      readIntent();
      StyledPlayerView afterPauseView = this.playerView;
      if (afterPauseView != null) {

        View afterPause2 = afterPauseView.surfaceView;
        if (afterPause2 instanceof GLSurfaceView) {
          ((GLSurfaceView) afterPause2).onResume();
        }
      }
    }

    hideSystemUi();

    StyledPlayerView localPlayerView = this.playerView;

    if (localPlayerView != null) {
      localPlayerView.onResume();
      applyDisplayCutout();
    }

    this.finishing =
        false;

    // Creates an AppOpenManager only when returning from a stop, on a device type other than 1,
    // and with an app instance registered in AppHolder.
    if (this.deviceHelper.getDeviceType() != 1 && this.wasStopped
        && AppHolder.getInstance().app != null) {
      new AppOpenManager((App) AppHolder.getInstance().app);
    }

    this.wasStopped =
        false;
  }

  @Override
  public final void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(
        outState);

    VideoPlayer exoPlayer =
        this.player;

    // Live selection parameters replace the stored ones when a player exists. Otherwise the values
    // last kept by releasePlayer are saved.
    if (exoPlayer != null) {
      this.trackSelectionParameters =
          ((VideoPlayerImpl) exoPlayer).getSelectionParameters();
    }

    savePlayerState();

    outState.putBundle(
        KEY_PLAYER_STATE, this.trackSelectionParameters.toBundle());

    outState.putBoolean(KEY_PLAY_WHEN_READY,
        this.playWhenReady
    );

    outState.putInt(KEY_WINDOW_INDEX,
        this.savedWindowIndex
    );

    outState.putLong(KEY_POSITION,
        this.savedPositionMs
    );
  }

  @Override
  public final void onStart() {
    // On API levels above 23, the source is read and the player built here, pairing with the
    // release in onStop. This runs before super.onStart.
    if (Platform.SDK_INT > 23) {
      readIntent();

      StyledPlayerView onStartView = this.playerView;
      if (onStartView != null) {

        View onStartView2 = onStartView.surfaceView;
        if (onStartView2 instanceof GLSurfaceView) {

          ((GLSurfaceView) onStartView2).onResume();
        }
      }
    }

    super.onStart();

  }

  public final void updateSettingsButton() {
    VideoPlayer currentPlayer = this.player;
    // The button is enabled only when a player and a track selector exist and TrackDialog reports
    // content. A disabled button is tinted gray.
    boolean playerInitiated =
        ((currentPlayer != null) && (this.trackSelector != null) && (TrackDialog.hasContent(
            currentPlayer)));

    this.settingsButton.setEnabled(
        playerInitiated);
    if (this.settingsButton.isEnabled()) {
      this.settingsButton.clearColorFilter();
    } else {
      this.settingsButton.setColorFilter(
          Color.GRAY);
    }
  }

  public final void savePlayerState() {
    VideoPlayer storablePlayer = this.player;
    if (storablePlayer != null) {

      this.playWhenReady =
          ((VideoPlayerImpl) storablePlayer).getPlayWhenReady();

      this.savedWindowIndex =
          ((VideoPlayerImpl) this.player).getCurrentWindowIndex();

      // A negative content position is clamped to 0; for example, -5 is saved as 0.
      this.savedPositionMs =
          Math.max(
              0L, ((VideoPlayerImpl) this.player).getContentPosition());
    }
  }

  @Override
  public final void finish() {
    super.finish();

    // finishing is set only after super.finish returns. TransitionHelper then applies its
    // transition with a decoded argument.
    this.finishing = true;

    TransitionHelper.apply(this, StringCodec.decode(
        new byte[]{},
        new byte[]{})
    );
  }

  @Override
  public final void onStop() {
    super.onStop();

    VideoPlayer currentPlayer = this.player;

    // resumePosition is captured before release so the next start can seek back. A kept player is
    // left untouched.
    if ((currentPlayer != null) && (!this.keepPlayerOnPause)) {
      this.resumePosition =
          ((int) ((VideoPlayerImpl) currentPlayer).getCurrentPosition());
      releasePlayer();
    }

    this.wasStopped = true;
  }

  public final void selectServer(TextView main) {
    this.progressBar.setVisibility(
        View.VISIBLE);

    // The current player is released first, so even a null argument stops playback.
    releasePlayer();

    TextView[] buttons =
        this.serverButtons;
    // Every button gets the unselected outline first. The chosen button is outlined again further
    // down.
    if ((buttons != null) && (buttons.length > 0)) {
      for (TextView serverButton : buttons) {
        if (serverButton != null) {
          UiHelper.applyOutline(serverButton, 360,
              3, Color.WHITE, -710235478
          );
        }
      }
    }

    // A null button leaves all outlines reset and loads nothing.
    if (main == null) {
      return;
    }

    /*A server handed over by the preview window takes precedence*/
    if (this.pendingServerIndex > -1) {
      // Looks for the button whose tag equals pendingServerIndex. If none matches, main stays the
      // button that was passed in; the pending index is consumed either way.
      TextView[] pendingButtons =
          this.serverButtons;
      int pendingLength =
          pendingButtons.length;
      for (int server = 0; server < pendingLength; server++) {
        View candidate =
            pendingButtons[server];
        if ((candidate != null) && (candidate.getTag() != null)
            && (((Integer) candidate.getTag()).intValue() == this.pendingServerIndex)) {
          main = (TextView) candidate;
        }
      }
      this.pendingServerIndex = -1;
    }

    UiHelper.applyOutline(main, 360,
        3, -4023247, -4023247
    );

    main.requestFocus();
    // The tag must be the Integer set by setupServers. selectedServer follows the chosen button,
    // not the index the caller asked for.
    int serverIndex = this.selectedServer = (Integer) main.getTag();
    String emptyValue = "";
    // userAgent is cleared so that loadSelectedSource takes it from the server entry or from the
    // default.
    userAgent = "";

    // If the list lookup or a value lookup throws, only the trace is printed. Whatever sourceUrl
    // and sourceArgs held before is then loaded.
    try {
      sourceUrl = (this.selectedServerInfo = this.serverList.get(serverIndex)).containsKey(
          StringCodec.decode(new byte[]{}, new byte[]{}))
          ? UiHelper.nonNull(this.selectedServerInfo.get(
              StringCodec.decode(new byte[]{}, new byte[]{}))).toString()
          : emptyValue;
      sourceArgs = this.selectedServerInfo.containsKey(
          StringCodec.decode(new byte[]{}, new byte[]{}))
          ? UiHelper.nonNull(this.selectedServerInfo.get(
              StringCodec.decode(new byte[]{}, new byte[]{})))
              .toString()
              .split(StringCodec.decode(new byte[]{}, new byte[]{}))
          : new String[0];
    } catch (Exception exception) {
      exception.printStackTrace();
    }

    this.loadSelectedSource();
  }

  public final void hideSystemUi() {
    try {
      final int sdkVersion =
          Build.VERSION.SDK_INT;

      // API 30 and above hide the status and navigation bars through the insets controller. Older
      // levels use 4098, the immersive and hide-navigation flags, together with FLAG_FULLSCREEN.
      if (sdkVersion >= 30) {
        WindowInsetsController insetsController =
            getWindow().getDecorView().getWindowInsetsController();

        if (insetsController != null) {
          insetsController
              .hide(
                  WindowInsets.Type.statusBars() | WindowInsets.Type.navigationBars());
        }
      } else {
        this.getWindow()
            .getDecorView()
            .setSystemUiVisibility(4098);

        this.getWindow()
            .setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            );
      }
      // The 3846 flag set from onCreate is applied again at every API level, after either branch.
      this.getWindow()
          .getDecorView()
          .setSystemUiVisibility(3846);

      // From API 28 on, the window may draw into short-edge display cutouts.
      if (sdkVersion >= 28) {
        getWindow().getAttributes().layoutInDisplayCutoutMode =
            WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
      }
    } catch (Exception exception) {
      exception.printStackTrace();
    }

  }

  /**
   * Installs a default SSL socket factory that checks certificate chains against the platform trust store.
   */
  public final void usePlatformTrustStore() {
    try {
      TrustManagerFactory trustManagerFactory =
          TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
      trustManagerFactory.init((KeyStore) null);
      // A null KeyStore gives the trust managers of the system default trust store.
      TrustManager[] standardTrustManager =
          trustManagerFactory.getTrustManagers();

      // The protocol name comes from a decoded string. getInstance throws for an unknown name, and
      // the catch only prints it, leaving the old default in place.
      SSLContext sslContext =
          SSLContext.getInstance(
              StringCodec.decode(new byte[]{}, new byte[]{}));
      sslContext.init(null,
          standardTrustManager,
          new SecureRandom());

      // This default applies to every later HttpsURLConnection in the process, not only to this
      // activity's requests.
      HttpsURLConnection.setDefaultSSLSocketFactory(sslContext.getSocketFactory());
    } catch (Exception exception) {
      exception.printStackTrace();
    }

  }

  public final void applyDisplayCutout() {
    try {
      final int sdkVersion = Build.VERSION.SDK_INT;
      if (sdkVersion >= 30) {
        getWindow().getDecorView().getWindowInsetsController();
      }

      // From API 28 on, the layout may extend into short-edge display cutouts. Any failure is
      // printed.
      if (sdkVersion >= 28) {
        getWindow().getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
      }
    } catch (Exception exception) {
      exception.printStackTrace();
    }
  }

  public final boolean canDrawOverlays() {
    // Below API 23, drawing overlays needs no runtime grant, so the result is true.
    if (Build.VERSION.SDK_INT >= 23) {
      // Without the grant, a settings activity is started from a decoded action and a decoded URI
      // prefix joined with the package name. False is returned whether or not that activity
      // started.
      if (!Settings.canDrawOverlays(this)) {
        try {
          startActivity(new Intent(
              StringCodec.decode(new byte[]{},
                  new byte[]{}),
              Uri.parse(StringCodec.decode(new byte[]{}, new byte[]{})
                  + getPackageName())));
        } catch (Exception e) {
          e.printStackTrace();
        }
        return false;
      }
      return true;
    }
    return true;
  }

  /**
   * Receives the player's events. Only playback-state, error and track-change events do any work;
   * every other callback is empty.
   */
  public final class PlayerEventListener
          implements MediaPlayerApi.Listener {

    @Override
    public final void onPlaybackStateChanged(int state) {
      // State is saved on every playback-state change, so window and position stay current for
      // releasePlayer and onSaveInstanceState.
      updateSettingsButton();
      savePlayerState();

      /*Spinner only while buffering*/
      if (2 == state) {
        progressBar.setVisibility(
            View.VISIBLE);
      } else {
        progressBar.setVisibility(
            View.GONE);
      }
    }

    @Override
    public final void onPlayerError(PlaybackError error) {
      // Error code 1002 restarts the current window from its default position and prepares again,
      // without touching the retry state.
      if (error.errorCode == 1002) {
        BasePlayer currentPlayer = (BasePlayer) player;

        Objects.requireNonNull(currentPlayer);
        currentPlayer.seekToDefaultPosition(
            ((VideoPlayerImpl) currentPlayer).getCurrentWindowIndex());
        ((VideoPlayerImpl) player).prepare();

      } else if (!retryingServer) {
        /*Retry the same server once before moving on*/
        retryingServer = true;

        // The first failure replays the same server through setupServers. retryingServer stays
        // true, which also makes preparePlayer infer the MIME type.
        decodeTypeText.setText(
            (StringCodec.decode(new byte[]{},
                new byte[]{})));

        setupServers(
            selectedServer);
      } else if (serverList == null || serverButtons == null || serverList.size() <= 0 || serverButtons.length <= 0) {
        // A second failure with no server list or no buttons, as in the zero- and one-server
        // cases, only stops the spinner, because there is no other server to try.
        progressBar.setVisibility(
            View.GONE);
        updateSettingsButton();
      } else {
        // Otherwise the next server is tried with the retry flag cleared, wrapping past the last
        // button. For example, with three buttons, selectedServer 2 becomes 3 and then wraps to 0.
        selectedServer += 1;
        decodeTypeText
            .setText((StringCodec.decode(
                new byte[]{},
                new byte[]{})));

        retryingServer = false;
        selectedServer = ((selectedServer > (serverButtons.length - 1)) ? 0 : selectedServer);

        selectServer(
            serverButtons[selectedServer]);
      }
    }

    @Override
    public final void onTracksChanged(TrackGroups trackSelections) {
      updateSettingsButton();
      // The same TrackGroups object as last time means there is nothing new to report.
      if (trackSelections == ePlayer.this.trackSelections) {
        return;
      }

      // Type 2 pairs with the unsupported-video message and type 1 with the unsupported-audio one.
      // Each message shows only when tracks of that type exist but isTypeSupported is false for
      // it.
      if (trackSelections.containsType(2) && !trackSelections.isTypeSupported(2)) {
        uiHelper.showMessage(ePlayer.this.getString(
            com.fenritix.player.R.string.error_unsupported_video));
      }

      if (trackSelections.containsType(1) && !trackSelections.isTypeSupported(1)) {
        uiHelper.showMessage(ePlayer.this.getString(
            com.fenritix.player.R.string.error_unsupported_audio));
      }

      ePlayer.this.trackSelections = trackSelections;
    }

    @Override
    public final void onRepeatModeChanged(int mode) {
    }

    @Override
    public final void onAvailableCommandsChanged(MediaPlayerApi.Commands commands) {
    }

    @Override
    public final void onIsLoadingChanged(boolean loading) {
    }

    @Override
    public final void onPositionDiscontinuity(int reason) {
    }

    @Override
    public final void onPositionChanged(MediaPlayerApi.PositionInfo oldPosition,
            MediaPlayerApi.PositionInfo newPosition,
            int reason
    ) {
    }

    @Override
    public final void onAudioSettingsChanged(AudioSettings settings) {
    }

    @Override
    public final void onSelectionParametersChanged(SelectionParameters parameters) {
    }

    @Override
    public final void onLoadingChanged(boolean loading) {
    }

    @Override
    public final void onIsPlayingChanged(boolean playing) {
    }

    @Override
    public final void onPlayerErrorChanged(PlaybackError error) {
    }

    @Override
    public final void onDeviceVolumeChanged(int volume, boolean muted) {
    }

    @Override
    public final void onSkipSilenceChanged(boolean enabled) {
    }

    @Override
    public final void onPlayerStateChanged(boolean playWhenReady, int state) {
    }

    @Override
    public final void onMediaMetadataChanged(MediaMetadataInfo metadata) {
    }

    @Override
    public final void onTimelineChanged(MediaTimeline timeline, int reason) {
    }

    @Override
    public final void onVideoSizeChanged(VideoDimensions videoSize) {
    }

    @Override
    public final void onSuppressionReasonChanged(int reason) {
    }

    @Override
    public final void onRenderedFirstFrame() {
    }

    @Override
    public final void onSeekProcessed() {
    }

    @Override
    public final void onPlaybackSettingsChanged(PlaybackSettings settings) {
    }

    @Override
    public final void onEvents(MediaPlayerApi.EventSet events) {
    }

    @Override
    public final void onDeviceDetailsChanged(DeviceDetails details) {
    }

    @Override
    public final void onCueSet(CueSet cues) {
    }

    @Override
    public final void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
    }

    @Override
    public final void onMediaEntryTransition(MediaEntry entry, int reason) {
    }

    @Override
    public final void onSurfaceSizeChanged(int width, int height) {
    }

    @Override
    public final void onCues(List list) {
    }

    @Override
    public final void onShuffleModeChanged(boolean enabled) {
    }

    @Override
    public final void onMetadata(StreamMetadata metadata) {
    }
  }

  /**
   * Shows the spinner while a page loads, answers blocked requests with an empty body, and can
   * cancel navigation inside the page.
   */
  public final class PlayerWebViewClient
          extends WebViewClient {

    /**
     * Synchronized because WebView calls shouldInterceptRequest on a background thread. It holds
     * the host and path decision for each full URL for the life of this client.
     */
    public final Map requestCache = Collections.synchronizedMap(new HashMap<>());

    @Override
    public final void onPageFinished(WebView view, String url) {
      super.onPageFinished(
          view, url);
      ePlayer.this.progressBar.setVisibility(
          View.GONE);
    }

    @Override
    public final void onPageStarted(WebView view, String url,
            Bitmap favicon) {
      super.onPageStarted(view,
          url, favicon
      );
      ePlayer.this.progressBar.setVisibility(
          View.VISIBLE);
    }

    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
      String requestUrl =
          request.getUrl()
              .toString();
      boolean returnEmptyResponse;

      /*Block decisions are cached per URL*/
      if (!requestCache.containsKey(requestUrl)) {
        returnEmptyResponse = false;
        // A host on the block list, or a last path segment in blockedPaths, blocks the URL. A
        // malformed URL is logged and cached as not blocked.
        try {
          if (BlockList.isBlockedHost(new URL(requestUrl).getHost())
              || BlockList.blockedPaths.contains(Uri.parse(requestUrl).getLastPathSegment())) {
            returnEmptyResponse = true;
          }
        } catch (MalformedURLException exception) {
          Log.d(StringCodec.decode(new byte[]{},
              new byte[]{}), exception
              .toString());
        }
        requestCache.put(requestUrl, returnEmptyResponse);
      } else {
        returnEmptyResponse = (Boolean) requestCache.get(requestUrl);
      }

      // Three decoded substrings are checked on every request, outside the cache. A URL containing
      // any of them is blocked whatever the cache holds.
      boolean blocked = (returnEmptyResponse) || (requestUrl.contains(
          StringCodec.decode(new byte[]{},
              new byte[]{})) ||
          requestUrl.contains(
              StringCodec.decode(new byte[]{},
                  new byte[]{})) ||
          requestUrl.contains(
              StringCodec.decode(new byte[]{},
                  new byte[]{}))
      );

      WebResourceResponse response;
      if (blocked) {
        // A blocked request gets an empty body with a decoded MIME type and encoding, and never
        // reaches the network.
        response = new WebResourceResponse(
            StringCodec.decode(new byte[]{},
                new byte[]{}),
            StringCodec.decode(new byte[]{},
                new byte[]{}),
            new ByteArrayInputStream(
                "".getBytes()));
      } else {
        // Unblocked requests get the base class result, so the WebView loads them normally.
        response = super.shouldInterceptRequest(view,
            request);
      }

      return response;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
      // Returning true cancels the load, so while blockNavigation is set every link stays on the
      // current page. False lets the WebView follow the link.
      return blockNavigation;
    }
  }
}
