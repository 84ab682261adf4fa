// Stand-in for the missing com.frodo.app framework: a response as the transport returns it.
package com.frodo.app.framework.net;

public class Response {

    /**
     * The url of the request, as given to the request builder.
     */
    public final String url;

    /**
     * The okhttp3.ResponseBody, still open.
     */
    public final Object body;

    public Response(final String url, final Object body) {
        this.url = url;
        this.body = body;
    }
}
