package com.velvito.datagether.business.common;

import com.frodo.app.framework.net.Response;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;

import rx.Observable;
import rx.functions.Func1;
import rx.internal.util.ScalarSynchronousObservable;

/**
 * 下载文件，输出
 */
public final class FileDownloadMapper implements Func1 {

    final CommonModel model;
    final String path;

    public FileDownloadMapper(final CommonModel model, final String path) {
        this.model = model;
        this.path = path;
    }

    /**
     * Streams the response body to path in 2048-byte chunks. An IOException while reading,
     * writing or closing yields an error Observable; otherwise it emits true.
     */
    private Observable<Boolean> downloadToFile(final Response response) {
        InputStream is = null;
        FileOutputStream fos = null;

        try {
            byte[] buf = new byte[2048];
            int len;

            is = ((ResponseBody) response.body).byteStream();
            // Opening truncates any existing file at path, so a previous download there is
            // replaced.
            fos = new FileOutputStream(path);
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
            }

            fos.flush();
        } catch (IOException e) {
            return Observable.error(e);
        } finally {
            // Runs whether the copy succeeded or failed; the file is closed even when closing the
            // body fails, and a failed close is returned as the error.
            try {
                try {
                    if (is != null) {
                        is.close();
                    }
                } finally {
                    if (fos != null) {
                        fos.close();
                    }
                }
            } catch (IOException e) {
                return Observable.error(e);
            }
        }

        return ScalarSynchronousObservable.create(true);
    }

    @Override
    public Object call(final Object o) {
        return downloadToFile((Response) o);
    }
}
