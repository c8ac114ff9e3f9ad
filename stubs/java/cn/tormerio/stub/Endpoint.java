/*
 * Stand-in for the Apps123 backend (<server>/Apps123/<name>.action): one server action.
 * It reads the request's parameters (query string, form or multipart; an uploaded file part holds
 * the name under which the server keeps the file, see Store.image) and the server's data,
 * and returns the answer: any JSON value (fastjson object, list, map...), which the server wraps
 * as <jsoncallback>(<json>), or a String, which the server sends as it is (a plain answer).
 */
package cn.tormerio.stub;

import java.util.Map;

public interface Endpoint {
	Object answer(Map<String, String> params, Store store) throws Exception;
}
