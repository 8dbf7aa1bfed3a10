package com.fenritix.player.Activities;

import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

/**
 * Trust manager that accepts every client and server certificate.
 */
public final class TrustAllCertificatesManager
        implements X509TrustManager {

  @Override
  public final void checkClientTrusted(final X509Certificate[] certs,
          final String authType
  ) {

  }

  @Override
  public final void checkServerTrusted(final X509Certificate[] certs,
          final String authType
  ) {

  }

  @Override
  public final X509Certificate[] getAcceptedIssuers() {
    final X509Certificate[] x509Certificates;

    x509Certificates = new X509Certificate[0];
    return x509Certificates;
  }
}
