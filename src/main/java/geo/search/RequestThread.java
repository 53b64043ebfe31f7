package geo.search;

/*
 *	handles the async processing of AsyncRequests. 
 *  Maintains a reference to the executing request for error packaging on exception.
 */

public final class RequestThread extends Thread {
	
	private AsyncRequest request;

    public RequestThread(AsyncRequest request) {
		this.request = request;
    }

    /**
     * Any Throwable goes to onError, including one thrown by the listener inside notifyComplete.
     * notifyComplete clears the listener before onRequestComplete, so that listener is not told.
     */
    public final void run() {
        
        try {
            request.doRequest();
            request.notifyComplete();
        }
        catch(Throwable t) {
			// notify of the error
			request.onError(t);
        }
    }
}
