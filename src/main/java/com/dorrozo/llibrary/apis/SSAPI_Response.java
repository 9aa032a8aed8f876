/*
 * Immutable holder for one server reply: the status code, an error object, a single SSObject or a
 * list of them, user info and app version data, each set once in the constructor.
 */
package com.dorrozo.llibrary.apis;

import com.dorrozo.llibrary.base.MinorClasses;
import com.dorrozo.llibrary.types.SSObject;

import java.util.List;

public class SSAPI_Response {

	public final int HTMLCode;
	public final MinorClasses.StkrError error;
    public final SSObject book;
    public final List<SSObject> books;
	public final MinorClasses.ssUserInfo infoData;
	public final MinorClasses.StkrAppVersion versionData;

	public SSAPI_Response(int _code, MinorClasses.StkrError _error, SSObject _book, List<SSObject> _books, MinorClasses.ssUserInfo _UI, MinorClasses.StkrAppVersion _versionData) {
		this.HTMLCode = _code;
		this.error = _error;
		this.book = _book;
        this.books = _books;
		this.infoData = _UI;
		this.versionData = _versionData;
	}
}
