/*
 * Builds an SSLSocketFactory for TLS from optional CA certificate streams and an optional client
 * keystore. loadTrustManagers puts the certificates into an in-memory keystore and makes trust
 * managers from it. loadKeyManagers unlocks a BKS keystore that holds client keys.
 * createSocketFactory wraps the first custom X509 trust manager in FallbackTrustManager, which
 * checks the platform's trust store first and the custom certificates second.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class SslContextFactory {
    public static SSLSocketFactory createSocketFactory(InputStream[] trustStore, InputStream keyStore,
                                                       String password) {
        try {
            TrustManager[] trustManagers = loadTrustManagers(trustStore);
            // A null store or password, or any load error, leaves keyManagers null, and
            // SSLContext.init then falls back to its default key managers.
            KeyManager[] keyManagers = loadKeyManagers(keyStore, password);

            SSLContext sslContext = SSLContext.getInstance("TLS");
            // Without custom certificates the platform's default trust managers are used
            sslContext.init(keyManagers, trustManagers != null ? new TrustManager[] {
                    new FallbackTrustManager(findX509TrustManager(trustManagers))
            } : null, new SecureRandom());

            return sslContext.getSocketFactory();
        } catch (NoSuchAlgorithmException e) {
            // Setup failures, including those thrown by the FallbackTrustManager constructor,
            // surface as AssertionError and not as checked exceptions.
            throw new AssertionError(e);
        } catch (KeyManagementException e) {
            throw new AssertionError(e);
        } catch (KeyStoreException e) {
            throw new AssertionError(e);
        }
    }

    private static TrustManager[] loadTrustManagers(InputStream... trustStore) {
        TrustManager[] newTrustManagers = null;
        // No streams means null, which createSocketFactory reads as no custom trust.
        if (trustStore == null || trustStore.length <= 0) {
            return newTrustManagers;
        }
        try {
            CertificateFactory cf = CertificateFactory.getInstance("X.509");

            // Create a KeyStore containing our trusted CAs
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // load(null) gives an empty keystore held only in memory.
            keyStore.load(null);

            int index = 0;
            for (InputStream in : trustStore) {
                // Aliases are the stream positions "0", "1" and so on; one unparsable certificate
                // sends control to the catch blocks, so none of the set is trusted.
                keyStore.setCertificateEntry(Integer.toString(index++), cf.generateCertificate(in));
            }

            // Create a TrustManager that trusts the CAs in our KeyStore
            String tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(tmfAlgorithm);
            tmf.init(keyStore);
            newTrustManagers = tmf.getTrustManagers();
        } catch (NoSuchAlgorithmException e) {
            ErrorReporter.report(e);
        } catch (CertificateException e) {
            ErrorReporter.report(e);
        } catch (KeyStoreException e) {
            ErrorReporter.report(e);
        } catch (Exception e) {
            ErrorReporter.report(e);
        } finally {
            // Every certificate stream is closed here, on success or failure; the client keystore
            // stream is not closed anywhere in this class.
            for (InputStream in : trustStore) {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        }
        return newTrustManagers;
    }

    private static KeyManager[] loadKeyManagers(InputStream keyStore, String password) {
        KeyManager[] newKeyManagers = null;
        if (keyStore == null || password == null) {
            return newKeyManagers;
        }
        try {
            KeyStore keys = KeyStore.getInstance("BKS");
            // The same password unlocks the keystore and its private keys.
            keys.load(keyStore, password.toCharArray());
            KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory
                    .getDefaultAlgorithm());
            keyManagerFactory.init(keys, password.toCharArray());
            newKeyManagers = keyManagerFactory.getKeyManagers();
        } catch (KeyStoreException e) {
            ErrorReporter.report(e);
        } catch (NoSuchAlgorithmException e) {
            ErrorReporter.report(e);
        } catch (UnrecoverableKeyException e) {
            ErrorReporter.report(e);
        } catch (CertificateException e) {
            ErrorReporter.report(e);
        } catch (IOException e) {
            ErrorReporter.report(e);
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
        return newKeyManagers;
    }

    /**
     * Returns the first X509TrustManager in the array, or null when there is none.
     */
    private static X509TrustManager findX509TrustManager(TrustManager[] tms) {
        for (TrustManager tm : tms) {
            if (tm instanceof X509TrustManager) {
                X509TrustManager trustManager = (X509TrustManager) tm;
                return trustManager;
            }
        }
        return null;
    }

    static class FallbackTrustManager implements X509TrustManager {
        private X509TrustManager defaultManager;
        private X509TrustManager customManager;

        public FallbackTrustManager(X509TrustManager customManager)
                throws NoSuchAlgorithmException, KeyStoreException {
            TrustManagerFactory trustManagerFactory = TrustManagerFactory
                    .getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the platform's default trusted certificates;
            // this is rebuilt on each construction.
            trustManagerFactory.init((KeyStore) null);
            this.defaultManager = findX509TrustManager(trustManagerFactory.getTrustManagers());
            this.customManager = customManager;
        }

        @Override
        public void checkClientTrusted(X509Certificate[] x509Certificates, String s)
                throws java.security.cert.CertificateException {
        }

        @Override
        public void checkServerTrusted(X509Certificate[] x509Certificates, String s)
                throws java.security.cert.CertificateException {
            // Chains the platform store accepts pass at once. Only when it rejects a chain with a
            // CertificateException is the custom set asked, and the custom set's exception, if
            // any, is what the caller sees.
            try {
                defaultManager.checkServerTrusted(x509Certificates, s);
            } catch (CertificateException ce) {
                customManager.checkServerTrusted(x509Certificates, s);
            }
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }
    }
}
