/*
 * Checks certificate chains against two X509TrustManagers in turn: one built from a null key store
 * and, when a key store is passed in, a second built from it. A chain passes if the first accepts
 * it, or else if the second does; the first manager's CertificateException is rethrown only when
 * there is no second manager. getAcceptedIssuers returns both managers' issuers, joined once at
 * construction.
 */
package app.ssl;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.X509TrustManager;

public class CompositeTrustManager implements X509TrustManager {
    private X509TrustManager defaultTrustManager = null;
    private X509TrustManager fallbackTrustManager = null;
    private X509Certificate[] acceptedIssuers;
    private boolean skipValidation;

    public CompositeTrustManager(KeyStore keyStore,boolean skipVal) throws KeyStoreException, NoSuchAlgorithmException {
        this.skipValidation = skipVal;
        List<X509Certificate> certificates = new ArrayList<>();
        // Its issuers go first in acceptedIssuers, followed by the key store's; duplicates are
        // kept.
        this.defaultTrustManager = new KeyStoreTrustManager((KeyStore)null);
        for(X509Certificate certificate: this.defaultTrustManager.getAcceptedIssuers()){
            certificates.add(certificate);
        }
        if(keyStore != null){
            this.fallbackTrustManager = new KeyStoreTrustManager(keyStore);
            for(X509Certificate certificate: this.fallbackTrustManager.getAcceptedIssuers()){
                certificates.add(certificate);
            }
        }
        this.acceptedIssuers = certificates.toArray(new X509Certificate[certificates.size()]);

    }
    private void checkTrustedWithFallback(X509Certificate[] chain, String authType, boolean isServer) throws CertificateException {
        if (isServer) {
            // Server Trust Manager
            try {
                this.defaultTrustManager.checkServerTrusted(chain, authType);
            } catch (CertificateException e) {
                // E.g. a chain the first manager rejects but the passed key store covers passes
                // here; with no key store the first exception propagates, and a fallback failure
                // throws its own exception.
                if (fallbackTrustManager == null) throw e;
                this.fallbackTrustManager.checkServerTrusted(chain, authType);
            }
        } else {
            // Client Trust Manager
            try {
                this.defaultTrustManager.checkClientTrusted(chain, authType);
            } catch (CertificateException e) {
                if (fallbackTrustManager == null) throw e;
                this.fallbackTrustManager.checkClientTrusted(chain, authType);
            }
        }
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        checkTrustedWithFallback(chain, authType, false);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        checkTrustedWithFallback(chain, authType, true);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return this.acceptedIssuers;
    }

}
