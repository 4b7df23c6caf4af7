/*
 * Base for the parsers: load stores the endpoint and the caller's listener, then runs an ApiClient
 * whose callback is responseListener. Event 100 passes the response text from its second argument
 * to the subclass's parseResponse, event 101 goes to the caller unchanged, and other events are
 * dropped. Subclasses answer the caller through listener.
 */
package com.brivara.parsers;

import android.content.Context;

import com.brivara.listeners.EventListener;
import com.brivara.net.ApiClient;
import com.brivara.net.RequestParams;

public abstract class ResponseParser {
	protected EventListener listener;
	private ApiClient apiClient;
	protected RequestParams endpoint;

	/**
	 * endpoint is set together with apiClient in load, so it is not null here.
	 */
	public void cancel() {
		if (apiClient != null)
			apiClient.cancel(endpoint.tag);
	}

	private EventListener responseListener = new EventListener() {
		@Override
		public void onEvent(int event, Object... args) {
			switch (event) {
			case 100:
				parseResponse((String) args[1]);
				break;
			case 101:
				listener.onEvent(event, args);
				break;
			
			}
		}
	};

	abstract protected void parseResponse(String response);

	public void load(Context context, RequestParams requestEndpoint, EventListener listener) {
		this.endpoint = requestEndpoint;
		this.listener = listener;
		apiClient = new ApiClient(context);
		apiClient.setCallback(responseListener);
		apiClient.execute(requestEndpoint);
	}

}
