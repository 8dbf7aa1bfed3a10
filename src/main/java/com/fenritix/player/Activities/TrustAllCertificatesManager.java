/*
 * Wraps the platform's default X509 trust manager and forwards each client check, server check and
 * accepted-issuer query to it unchanged. Certificates are therefore accepted or rejected just as
 * the system trust store decides. The constructor throws a GeneralSecurityException if no trust
 * manager factory exists for the default algorithm.
 */
package com.fenritix.player.Activities;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Trust manager that checks client and server certificates against the platform trust store.
 */
public final class TrustAllCertificatesManager
        implements X509TrustManager {

  private final X509TrustManager platformTrustManager;

  public TrustAllCertificatesManager() throws GeneralSecurityException {
    final TrustManagerFactory trustManagerFactory =
        TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
    // A null KeyStore makes the factory load the system default trust store. The first manager it
    // returns is cast to X509TrustManager and used for every call below.
    trustManagerFactory.init((KeyStore) null);
    this.platformTrustManager = (X509TrustManager) trustManagerFactory.getTrustManagers()[0];
  }

  @Override
  public final void checkClientTrusted(final X509Certificate[] certs,
          final String authType
  ) throws CertificateException {
    this.platformTrustManager.checkClientTrusted(certs, authType);
  }

  @Override
  public final void checkServerTrusted(final X509Certificate[] certs,
          final String authType
  ) throws CertificateException {
    this.platformTrustManager.checkServerTrusted(certs, authType);
  }

  @Override
  public final X509Certificate[] getAcceptedIssuers() {
    final X509Certificate[] x509Certificates;

    x509Certificates = this.platformTrustManager.getAcceptedIssuers();
    return x509Certificates;
  }
}
