// Stand-in for afinal's net.tsz.afinal.http.AjaxCallBack<T> (the library is not served by any
// registry): the result callback of FinalHttp, run on the main thread. T is the type of the
// answer; FinalHttp delivers the response body as a String.
package net.tsz.afinal.http;

public abstract class AjaxCallBack<T> {

    public void onSuccess(T t) {
    }

    /**
     * @param t       the cause (an IOException for a network error or a non-2xx answer)
     * @param errorNo the HTTP status code, or 0 when no answer was received
     * @param strMsg  the server's answer body for a non-2xx status, else the error message
     */
    public void onFailure(Throwable t, int errorNo, String strMsg) {
    }
}
