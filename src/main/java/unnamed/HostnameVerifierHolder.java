/*
 * Holds a HostnameVerifier that defers every decision to the platform's default HTTPS verifier.
 */
package unnamed;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public class HostnameVerifierHolder {
	private static HostnameVerifierHolder instance = null;
    protected HostnameVerifier hostnameVerifier;
    private final String tag = "ModifyCookieManager";
    public HostnameVerifierHolder() {

        // The default verifier is looked up on each verify call, so a later change to the platform
        // default takes effect here.
        this.hostnameVerifier = new HostnameVerifier() {
            @Override
            public boolean verify(String hostname, SSLSession session) {
                boolean allow = HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
                return allow;
            }
        };
    }

}
