/*
 * Keeps one RSA key pair and its certificate in a key store file, and opens TLS sockets that
 * present them. load reads the file, or on first use generates the key, builds a certificate with
 * selfSigned and der, and writes the file. certificate and connect both go through load, so every
 * call reads the file again.
 */
package com.aldenex.android.tvremote.remote.controller.ATVPairing;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyManagementException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.Signature;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.io.ByteArrayInputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

/**
 * The remote's identity toward the TV: an RSA key with a self-signed certificate, made on first use
 * and kept in a key store file in app storage. The TV remembers the certificate it paired with, so
 * both ports present this same one on every run.
 */
public final class ATVKeyStore {
    /**
     * Lives in the app's files directory; if the file is removed, the next load makes a new key
     * and certificate.
     */
    public static final String FILE_NAME = "atvremote.keystore";
    public static final String ALIAS = "atvremote";
    /**
     * Protects both the file and the key entry. connect hands the same array to KeyManagerFactory,
     * so it must match what load stored.
     */
    private static final char[] PASSWORD = "atvremote".toCharArray();

    /**
     * The TV's certificate is self-signed, so there is no authority to check it against: it is
     * taken as it comes, and pairing binds it to the code the TV shows.
     */
    public static final X509TrustManager TRUST_TV = new X509TrustManager() {
        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) {
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) {
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }
    };

    /**
     * Synchronized on the class, so two first-use callers cannot both generate a key and write the
     * file. An existing file is only read. Otherwise an empty store is made, and a 2048-bit pair
     * is saved under ALIAS with a chain of one certificate.
     */
    public static synchronized KeyStore load(Context context) throws IOException, KeyStoreException, NoSuchAlgorithmException {
        File file = new File(context.getFilesDir(), FILE_NAME);
        KeyStore store = KeyStore.getInstance(KeyStore.getDefaultType());
        try {
            if (file.exists()) {
                try (InputStream in = new FileInputStream(file)) {
                    store.load(in, PASSWORD);
                }
                return store;
            }
            store.load(null, PASSWORD);
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            KeyPair keys = generator.generateKeyPair();
            store.setKeyEntry(ALIAS, keys.getPrivate(), PASSWORD, new Certificate[]{selfSigned(keys, "atvremote")});
            try (OutputStream out = new FileOutputStream(file)) {
                store.store(out, PASSWORD);
            }
            return store;
        } catch (NoSuchAlgorithmException | KeyStoreException e) {
            throw e;
        } catch (GeneralSecurityException e) {
            throw new KeyStoreException(e);
        }
    }

    public static X509Certificate certificate(Context context) throws IOException, KeyStoreException, NoSuchAlgorithmException {
        return (X509Certificate) load(context).getCertificate(ALIAS);
    }

    /**
     * Opens a TLS connection to the TV that shows this remote's certificate, and finishes the
     * handshake before returning.
     */
    public static SSLSocket connect(Context context, String host, int port) throws IOException, KeyStoreException, NoSuchAlgorithmException, UnrecoverableKeyException, KeyManagementException {
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(load(context), PASSWORD);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keyManagers.getKeyManagers(), new TrustManager[]{TRUST_TV}, null);
        // Created unconnected so that the connect below can carry a 10-second timeout. If
        // connecting or the handshake fails, the socket is closed before the exception is
        // rethrown.
        SSLSocket socket = (SSLSocket) tls.getSocketFactory().createSocket();
        try {
            socket.connect(new InetSocketAddress(host, port), 10000);
            socket.startHandshake();
        } catch (IOException e) {
            socket.close();
            throw e;
        }
        return socket;
    }

    /**
     * A version 1 X.509 certificate for the key, issued by itself, written out in DER and signed
     * with SHA-256 and RSA. It is good until the end of 2049, the last year UTCTime can name.
     */
    public static X509Certificate selfSigned(KeyPair keys, String commonName) throws GeneralSecurityException {
        // The algorithm element appears twice, inside tbs and beside the signature. der(0x05) with
        // no parts yields just the two bytes 05 00.
        byte[] algorithm = der(0x30, der(0x06, new byte[]{0x2A, (byte) 0x86, 0x48, (byte) 0x86, (byte) 0xF7, 0x0D, 0x01, 0x01, 0x0B}), der(0x05));
        // A single attribute holding commonName in UTF-8. tbs uses it as both issuer and subject,
        // which is what makes the certificate self-signed.
        byte[] name = der(0x30, der(0x31, der(0x30, der(0x06, new byte[]{0x55, 0x04, 0x03}), der(0x0C, commonName.getBytes(StandardCharsets.UTF_8)))));
        SimpleDateFormat utc = new SimpleDateFormat("yyMMddHHmmss'Z'", Locale.US);
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        // Starts a day (86400000 ms) before now, so a TV whose clock runs up to a day behind still
        // finds the certificate already valid.
        byte[] validity = der(0x30,
                der(0x17, utc.format(new Date(System.currentTimeMillis() - 86400000L)).getBytes(StandardCharsets.US_ASCII)),
                der(0x17, "491231235959Z".getBytes(StandardCharsets.US_ASCII)));
        // toByteArray gives minimal big-endian two's complement; for example, 1000 gives 03 E8.
        byte[] serial = der(0x02, BigInteger.valueOf(System.currentTimeMillis()).toByteArray());
        // getEncoded already supplies the public key's complete DER structure, so it is appended
        // as it is, without extra wrapping.
        byte[] tbs = der(0x30, serial, algorithm, name, validity, name, keys.getPublic().getEncoded());
        Signature signer = Signature.getInstance("SHA256withRSA");
        signer.initSign(keys.getPrivate());
        signer.update(tbs);
        byte[] signature = signer.sign();
        // A DER bit string starts with a count of unused bits, and the leading zero byte here says
        // there are none.
        byte[] bits = new byte[signature.length + 1];
        System.arraycopy(signature, 0, bits, 1, signature.length);
        byte[] certificate = der(0x30, tbs, algorithm, der(0x03, bits));
        return (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream(certificate));
    }

    // One DER element: the tag, the length (short form below 128, else long form), the contents.
    private static byte[] der(int tag, byte[]... parts) {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        for (byte[] part : parts) body.write(part, 0, part.length);
        int length = body.size();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(tag);
        if (length < 0x80) {
            out.write(length);
        } else {
            // Example: 300 bytes of contents is 0x012C, so bytes is 2 and the header is 82 01 2C.
            // write(int) keeps only the low 8 bits, so each shift emits one byte.
            int bytes = length > 0xFFFF ? 3 : length > 0xFF ? 2 : 1;
            out.write(0x80 | bytes);
            for (int i = bytes - 1; i >= 0; i--) out.write(length >>> (8 * i));
        }
        byte[] contents = body.toByteArray();
        out.write(contents, 0, contents.length);
        return out.toByteArray();
    }
}
