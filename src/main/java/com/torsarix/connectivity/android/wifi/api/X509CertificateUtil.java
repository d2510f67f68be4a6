/*
 * Parses an X.509 certificate from text by encoding the string as UTF-8 bytes and handing them to
 * the platform X.509 CertificateFactory, which reads Base64 text between BEGIN and END CERTIFICATE
 * markers.
 */
package com.torsarix.connectivity.android.wifi.api;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

public class X509CertificateUtil {

  // Not allowed to instantiate from other classes, so, PRIVATE constructor.
  private X509CertificateUtil() { }

  public static X509Certificate getX509Certificate(String contentCertificate)
          throws CertificateException {
    X509Certificate certificate = null;
    // A null input returns null without error; malformed text makes generateCertificate throw
    // CertificateException to the caller.
    if (contentCertificate != null) {
      InputStream inStream =
              new ByteArrayInputStream(
                      contentCertificate.getBytes(
                              Charset.forName("UTF-8")
                      )
              );
      CertificateFactory cf = CertificateFactory.getInstance("X.509");
      certificate = (X509Certificate) cf.generateCertificate(inStream);
    }
    return certificate;
  }
}
