/*
 * Singleton store for two account values, an adult flag and an age, read and written only through
 * its setters and getters. They stay false and 0 until something sets them, and AccountTest reads
 * them back after the login that follows a real-name check.
 */
package com.quicksdk.apiadapter.chaogeyouxi;

/**
 * 平台扩展适配器类: holds the logged-in account's adult flag and age for the host.
 */
public class ExtendAdapter {

	private boolean adultChannel;
	private int ageChannel;

	public static ExtendAdapter getInstance() {
		return AdapterHolder.instance;
	}

	/**
	 * The nested holder creates the instance on the first getInstance call, and class
	 * initialization runs only once, so every caller shares that one object.
	 */
	private static class AdapterHolder {
		public static ExtendAdapter instance = new ExtendAdapter();
	}

	public void setAdultChannel(boolean adult) {
		adultChannel = adult;
	}

	public boolean isAdultChannel() {
		return adultChannel;
	}

	public void setAgeChannel(int age) {
		ageChannel = age;
	}

	public int getAgeChannel() {
		return ageChannel;
	}
}
