// Stand-in for the Facebook SDK 3 HttpMethod: the HTTP verb of a Graph request.
package com.facebook;

public enum HttpMethod {
	GET, POST
}
