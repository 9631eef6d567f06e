// Stand-in for the ads service's listener type: the ads service is not rebuilt here.
package com.google.android.gms.ads;

public abstract class a_2 {

	public abstract void a(int errorCode);

	public abstract void a();

	public abstract void b();

	public abstract void c();

	public abstract void d();
}
