package cn.calvito.v4.commonsdk.utils.http;

import android.webkit.URLUtil;

import cn.calvito.v4.commonsdk.utils.oldhttp.entity.AppException;
import cn.calvito.v4.commonsdk.utils.oldhttp.entity.Request;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

/**
 * 客户端连接生成器，支持http，https
 */
public class ConnectionBuilder {
    /**
     * 根据Request的method参数，返回一个做好基本设置的HttpURLConnection
     *
     * @throws AppException
     */
    public static HttpURLConnection openConnection2(Request request) throws AppException {
        // URLUtil.isNetworkUrl accepts only http and https URLs, so anything else fails here as a
        // MANUAL error before any connection is opened.
        if (!URLUtil.isNetworkUrl(request.url)) {
            throw new AppException(AppException.ErrorType.MANUAL, request.url + " --url is not valid");
        } else {
            switch (request.method) {
                case GET:
                case DELETE:
                    return openGetConnection(request);
                case PUT:
                case POST:
                    // Only PUT and POST pick a builder by scheme; an https GET or DELETE goes
                    // through openGetConnection with the default socket factory.
                    if (request.url.contains("https://")) {
                        return openHttpsPostConnection(request);
                    }
                    return openPostConnection(request);
            }
        }
        // Reached only for a method value the switch does not list, and the caller then gets null
        // instead of an exception.
        return null;
    }

    /**
     * 创建并打开为get请求准备的连接
     *
     * @throws AppException
     */
    private static HttpURLConnection openGetConnection(Request request) throws AppException {
        try {
            // Cancellation is checked both before opening and after configuring, so a cancel that
            // arrives during setup stops the build.
            request.throwIfCancelled();
            URL url = new URL(request.url);
            // openConnection does not contact the server yet; the connect timeout below applies
            // when the response handler later calls getResponseCode.
            HttpURLConnection con = (HttpURLConnection) url.openConnection();
            con.setRequestMethod(request.method.name());//设置请求方式
            // Timeouts are in milliseconds; exceeding either throws a SocketTimeoutException,
            // which surfaces as TIMEOUT and is retried by RequestTask.
            con.setConnectTimeout(4000);//设置连接超时
            con.setReadTimeout(5000);//设置读取超时
            // Because redirects are not followed, a 302 reaches ResponseHandler, which parses the
            // Location header instead of a body.
            con.setInstanceFollowRedirects(false);//设置严禁重定向
            addHeaders(con, request.headers);//添加头
            request.throwIfCancelled();
            return con;
        } catch (InterruptedIOException e) {//这个异常是SocketTimeoutException的基类
            throw new AppException(AppException.ErrorType.TIMEOUT, e.getMessage());
        } catch (IOException e) {
            throw new AppException(AppException.ErrorType.SERVER, e.getMessage());
        } catch (Exception e) {
            // Whatever is not an IOException, including runtime errors, is typed HTTPS whatever
            // the URL scheme.
            throw new AppException(AppException.ErrorType.HTTPS, e.getMessage());
        }
    }

    /**
     * 创建并打开为post请求准备的连接
     *
     * @throws AppException
     */
    private static HttpURLConnection openPostConnection(Request request) throws AppException {
        try {
            request.throwIfCancelled();
            URL url = new URL(request.url);
            HttpURLConnection con = (HttpURLConnection) url.openConnection();
            con.setRequestMethod(request.method.name());//设置请求方式
            con.setConnectTimeout(4000);//设置连接超时
            con.setReadTimeout(5000);//设置读取超时
            con.setDoOutput(true);//设置允许输出
            addHeaders(con, request.headers);//添加头
            request.throwIfCancelled();
            // getOutputStream connects to the server, so connect timeouts and network failures
            // happen here, before the method returns.
            OutputStream out = con.getOutputStream();
            // The bytes are encoded with the platform default charset; the stream is left open,
            // and the response is read later through the same connection.
            out.write(request.contentType.getBytes());
            request.throwIfCancelled();
            return con;
        } catch (InterruptedIOException e) {//这个异常是SocketTimeoutException的基类
            throw new AppException(AppException.ErrorType.TIMEOUT, e.getMessage());
        } catch (IOException e) {
            throw new AppException(AppException.ErrorType.SERVER, e.getMessage());
        } catch (Exception e) {
            throw new AppException(AppException.ErrorType.HTTPS, e.getMessage());
        }
    }

    /**
     * 创建并打开为https post请求准备的连接
     *
     * @throws AppException
     */
    private static HttpsURLConnection openHttpsPostConnection(Request request) throws AppException {
        try {
            TrustManager[] trustAllCerts = new TrustManager[]{
                    new TrustAllManager()
            };
            SSLContext sc = SSLContext.getInstance("SSL");
            // Null arguments make init use the default key managers, the default trust managers
            // and the default random source.
            sc.init(null, null, null);
            SSLSocketFactory ssf = sc.getSocketFactory();
            request.throwIfCancelled();
            URL url = new URL(request.url);
            HttpsURLConnection con = (HttpsURLConnection) url.openConnection();
            // Replaces the connection's default socket factory, so the TLS handshake uses the
            // context created above.
            con.setSSLSocketFactory(ssf);
            con.setRequestMethod(request.method.name());//设置请求方式
            con.setConnectTimeout(4000);//设置连接超时
            con.setReadTimeout(5000);//设置读取超时
            con.setDoOutput(true);//设置允许输出
            addHeaders(con, request.headers);//添加头
            request.throwIfCancelled();
            OutputStream out = con.getOutputStream();
            out.write(request.contentType.getBytes());
            request.throwIfCancelled();
            return con;
        } catch (InterruptedIOException e) {//这个异常是SocketTimeoutException的基类
            throw new AppException(AppException.ErrorType.TIMEOUT, e.getMessage());
        } catch (IOException e) {
            throw new AppException(AppException.ErrorType.SERVER, e.getMessage());
        } catch (Exception e) {
            throw new AppException(AppException.ErrorType.HTTPS, e.getMessage());
        }
    }

    /**
     * 设置请求的附加头
     */
    private static void addHeaders(HttpURLConnection con, Map<String, String> headers) {
        // A null or empty map adds nothing; addRequestProperty appends rather than replaces, so a
        // key already on the connection gets a second value.
        if (headers == null || headers.size() == 0) {
            return;
        }
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            con.addRequestProperty(entry.getKey(), entry.getValue());
        }
    }

    /**
     * 信任所有所有证书和主机
     */
    private static class TrustAllManager implements X509TrustManager, HostnameVerifier {
        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType)
                throws CertificateException {
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType)
                throws CertificateException {
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return null;
        }

        @Override
        public boolean verify(String hostname, SSLSession session) {
            return true;
        }
    }
}
