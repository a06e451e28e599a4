/*
 * Builds ids shaped payCode_millis_sequence; for example, payCode "A1" on the third call gives
 * "A1_<currentTimeMillis>_3".
 */
package com.brimeza.util;

import com.info.ThirdPayInfo;

public class RequestUtil {

	private static int sequence = 0;

	/**
	 * 由计费代码和时间生成请求 id，序号保证每次调用都不同
	 */
	public static synchronized String buildReqId(ThirdPayInfo info) {
		sequence++;
		return info.payCode + "_" + System.currentTimeMillis() + "_" + sequence;
	}
}
