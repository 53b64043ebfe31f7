package com.nokia.maps.core;

import com.nokia.maps.common.ServiceError;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

/**
 * One HTTP GET to the service. {@link #connect(String)} opens the connection,
 * {@link #openStream()} sends the request and gives the answer, {@link #close()} ends both.
 * Made by {@link DataSourceFactory}.
 */
public final class DataSource {
    private HttpConnection connection;
    private InputStream stream;

    DataSource() {
    }

    /**
     * Opens a connection to the url.
     *
     * @param url an http url
     * @throws IOException when the connection cannot be opened
     */
    public void connect(String url) throws IOException {
        connect(url, null);
    }

    /**
     * Opens a connection to the url that asks for the given type of content.
     *
     * @param url an http url
     * @param accept the MIME type asked for, or null for any
     * @throws IOException when the connection cannot be opened
     */
    public void connect(String url, String accept) throws IOException {
        // Ends any earlier connection first. A source holds at most one connection and one stream.
        close();
        connection = (HttpConnection) Connector.open(url, Connector.READ);
        if (accept != null) {
            // Must be set before openStream, which sends the request.
            connection.setRequestProperty("Accept", accept);
        }
    }

    /**
     * Sends the request and gives the body of the answer.
     *
     * @return the body
     * @throws IOException when the request fails or {@link #connect(String)} was not called
     * @throws ServiceError when the service answers with an error status (400 or more); its
     *             message is the status
     */
    public InputStream openStream() throws IOException, ServiceError {
        if (connection == null) {
            throw new IOException("Not connected");
        }
        // Asking for the response code sends the request. Headers can no longer be set after this.
        int status = connection.getResponseCode();
        // Only 400 and above is an error. Lower statuses, redirects included, are read as a body.
        if (status >= 400) {
            String message = "HTTP " + status + " " + connection.getResponseMessage();
            Log.log(1, "Service error:", message);
            throw new ServiceError(message);
        }
        // Kept so that close() closes it too.
        stream = connection.openInputStream();
        return stream;
    }

    /**
     * Closes the stream and the connection; may be called more than once.
     */
    public void close() {
        // Each close has its own try, so a failing stream close still lets the connection close.
        try {
            if (stream != null) {
                stream.close();
            }
        } catch (IOException e) {
            // nothing more to do with it
        }
        try {
            if (connection != null) {
                connection.close();
            }
        } catch (IOException e) {
            // nothing more to do with it
        }
        // Cleared so a second close does nothing and openStream fails with "Not connected".
        stream = null;
        connection = null;
    }
}
