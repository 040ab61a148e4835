/*
 * Fetches a host's certificate chain through ConnectionManager and prints each certificate's
 * subject and issuer.
 */
package test;

import java.security.cert.X509Certificate;

import punchy.ConnectionManager;

public class SSL1 {
    public static void main(String[] args) throws Exception {
        String host = "https://portal.example";
        // The returned array is cast to X509Certificate[], so this throws ClassCastException at
        // runtime if the array has another runtime type.
        X509Certificate[] certs = (X509Certificate[]) ConnectionManager.extractCertificates(host);
        System.out.println("Nr of certs: " + certs.length);
        int i=1;
        for (X509Certificate cert : certs){
            
            // Each line is numbered from 1 and shows the subject, an arrow, then the issuer, in
            // array order.
            System.out.println(i++ + " " + cert.getSubjectDN().getName()+ "<---" + cert.getIssuerDN().getName());
            
        }
    }
}
