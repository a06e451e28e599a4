/*
 * Picks the payment wrapper the app uses by logging and returning one fixed slot of a table of
 * wrapper objects.
 */
package com.brimeza;

import com.brimeza.anzhi.PayAnZhi;
import com.brimeza.baidu.PayBaidu;
import com.brimeza.coolpad.PayCoolPad;
import com.brimeza.jinli.PayjinLi;
import com.brimeza.m360.Pay360;
import com.brimeza.m4399.Pay4399;
import com.brimeza.meitu.PayMeiTu;
import com.brimeza.meizu.PayMeiZu;
import com.brimeza.nubiya.PayNuBiYa;
import com.brimeza.oppo.PayOppo;
import com.brimeza.payInterface.IPayThird;
import com.brimeza.uc.PayUc;
import com.brimeza.vivo.PayVivo;
import com.brimeza.xiaomi.PayXiaoMi;
import com.brimeza.ysdk.PayYSDk;
import com.util.LogUtil;

public class ThirdPayFactory {
	
	/**
	 * All fourteen wrappers are created when the class loads, though only one is handed out.
	 */
	private static final IPayThird[] payTypes = {new PayOppo(),new PayVivo(),new PayBaidu(),new PayAnZhi(),new PayMeiZu()
		,new PayMeiTu(),new PayNuBiYa(),new PayjinLi(),new Pay360(),new PayXiaoMi(),
		new PayUc(),new PayCoolPad(),new Pay4399(),new PayYSDk()};
	
	/**
	 * Zero-based, so 9 selects the tenth entry, the PayXiaoMi instance; switching SDKs means
	 * setting this to that wrapper's position.
	 */
	private static final int payTypeIndex = 9;
	
	public static IPayThird getThirdPay() {
		LogUtil.i("使用的支付方式为" + payTypes[payTypeIndex].getClass().getName());
		// The same instance is returned on every call.
		return payTypes[payTypeIndex];
	}
}
