/*
 * Wraps the platform's default TLS socket factory so every SSLSocket it hands out has TLSv1.2 as
 * its only enabled protocol. The constructor builds the delegate from a fresh SSLContext. Each
 * createSocket overload forwards to the delegate and passes the result through enforceTls12, while
 * the cipher suite queries pass straight through.
 */
package co.hyperverge.hypersnapsdk.network.tls;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public class TlsSocketFactory extends SSLSocketFactory {
    private SSLSocketFactory delegate;

    public TlsSocketFactory() throws KeyManagementException, NoSuchAlgorithmException {
        SSLContext context = SSLContext.getInstance("TLS");

        // Null key managers, trust managers and random source make the context use the provider's
        // defaults, so certificate checking matches the platform's usual behaviour.
        context.init(null, null, null);
        delegate = context.getSocketFactory();
    }

    // Restricts SSL sockets to TLSv1.2 only
    public static void enforceTls12(Socket socket){
        // setEnabledProtocols replaces the whole enabled list, so newer and older versions are
        // both switched off for this socket; a null or plain non-SSL socket is returned unchanged.
        if (socket!=null && socket instanceof SSLSocket){
            ((SSLSocket) socket).setEnabledProtocols(new String[] {"TLSv1.2"});
        }
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return delegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return delegate.getSupportedCipherSuites();
    }

    @Override
    public Socket createSocket() throws IOException {
        Socket socket = delegate.createSocket();
        enforceTls12(socket);
        return socket;
    }

    @Override
    public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
        // Layers TLS over the already connected socket s; the protocol limit is set here, before
        // the first read or write starts the handshake.
        Socket socket = delegate.createSocket(s,host,port, autoClose);
        enforceTls12(socket);
        return socket;
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        Socket socket = delegate.createSocket(host, port);
        enforceTls12(socket);
        return socket;
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        Socket socket = delegate.createSocket(host, port, localHost, localPort);
        enforceTls12(socket);
        return socket;
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        Socket socket = delegate.createSocket(host, port);
        enforceTls12(socket);
        return socket;
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        Socket socket = delegate.createSocket(address, port, localAddress, localPort);
        enforceTls12(socket);
        return socket;
    }
}
