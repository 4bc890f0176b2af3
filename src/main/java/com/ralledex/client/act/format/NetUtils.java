package com.ralledex.client.act.format;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.regex.Pattern;

public final class NetUtils {

	public static boolean isEmailAddress(String email) {
		return email != null && Pattern.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$", email);
	}

	public static boolean isMobileNumber(String mobile) {
		return mobile != null && Pattern.matches("^((13[0-9])|(15[^4,\\D])|(18[0-9])|(17[0-9]))\\d{8}$", mobile);
	}

	/** The device's first IPv4 address that is not a loopback one, or null. */
	public static String getLocalIpAddress() {
		try {
			for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				for (InetAddress address : Collections.list(nif.getInetAddresses())) {
					if (!address.isLoopbackAddress() && address.getAddress().length == 4) {
						return address.getHostAddress();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public static Bitmap decodeBitmapFile(String path) {
		return BitmapFactory.decodeFile(path);
	}

	/** Question texts come wrapped in paragraphs, which would add blank lines when shown as HTML. */
	public static String stripParagraphTags(String html) {
		return html == null ? "" : html.replaceAll("</?[pP]>", "");
	}
}
