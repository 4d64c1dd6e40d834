package com.solvador.parents;

import com.google.common.net.InetAddresses;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowInetAddressUtils;

import java.net.InetAddress;

/**
 * 宿主的修正: Robolectric 自带的 InetAddressUtils 影子把能解析的主机名也当成数字地址, 而 stubs/hosts 让每个主机名都解析得到,
 * OSS SDK 于是拒绝 https 的 endpoint. 这里照真机只认 IP 字面量.
 */
@Implements(className = "libcore.net.InetAddressUtils", minSdk = 29, isInAndroidSdk = false)
public class NumericAddressShadow extends ShadowInetAddressUtils {

	@Implementation
	protected static InetAddress parseNumericAddressNoThrow(String address) {
		// An IPv4 or IPv6 literal parses. Any host name returns null, even one that resolves.
		return InetAddresses.isInetAddress(address) ? InetAddresses.forString(address) : null;
	}
}
