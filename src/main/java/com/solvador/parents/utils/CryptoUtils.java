package com.solvador.parents.utils;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class CryptoUtils {

	/**
	 * 密码的 MD5，32 位小写十六进制
	 */
	public static String encrypt(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
			return String.format("%032x", new BigInteger(1, digest));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * 11 位手机号：1 开头，第二位 3-9
	 */
	public static boolean isPhoneNumber(String phone) {
		return phone.matches("1[3-9]\\d{9}");
	}
}
