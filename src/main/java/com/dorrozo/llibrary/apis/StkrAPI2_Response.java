/*
 * Immutable result of one server call: the status code, an error, one StkrObject or a list, user
 * info and app version data, with every field assigned once in the constructor.
 */
package com.dorrozo.llibrary.apis;

import com.dorrozo.llibrary.base.MinorClasses;
import com.dorrozo.llibrary.types.StkrObject;

import java.util.List;

public class StkrAPI2_Response {

	public final int HTMLCode;
	public final MinorClasses.StkrError error;
	public final StkrObject stkrData;
	public final List<StkrObject> stkrs;
	public final MinorClasses.stkrUserInfo infoData;
	public final MinorClasses.StkrAppVersion versionData;

	public StkrAPI2_Response(int _code, MinorClasses.StkrError _error, StkrObject _stkrData, List<StkrObject> _stkrs, MinorClasses.stkrUserInfo _UI, MinorClasses.StkrAppVersion _versionData) {
		this.HTMLCode = _code;
		this.error = _error;
		this.stkrData = _stkrData;
		this.stkrs = _stkrs;
		this.infoData = _UI;
		this.versionData = _versionData;
	}
}
