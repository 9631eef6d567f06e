// Stand-in for the ads service's request builder: the ads service is not rebuilt here.
package com.google.android.gms.ads;

public class d_2 {

	public b a() {
		return new b();
	}
}
