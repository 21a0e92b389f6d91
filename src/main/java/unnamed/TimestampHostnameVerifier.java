/*
 * Implements HostnameVerifier by passing the host name and TLS session to
 * TimeStampSimpleHttpClient.b and returning its result unchanged.
 */
package unnamed;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

import org.apache.poi.poifs.crypt.dsig.services.TimeStampSimpleHttpClient;

public final class TimestampHostnameVerifier implements HostnameVerifier {
    @Override
    public boolean verify(final String ip, final SSLSession session) {
        return TimeStampSimpleHttpClient.b(ip, session);
    }
}
