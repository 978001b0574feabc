package com.norvinex.appbooster.jar;

public interface af_Config {

	// the notifications service; the system property below points the SDK at another address
	String NOTIFICATIONS_URL = "https://api.sdk.example/ws/sdk/generic/v1/notifications/getNotifications.php?t=[SDKTOKEN]&did=[DID]";
	/**
	 * Both addresses keep the [SDKTOKEN] and [DID] placeholders; af_Network.tweakUrl fills them
	 * in.
	 */
	String NOTIFICATIONS_URL_PROPERTY = "appbooster.notifications.url";

	// the dictionary of the wall's labels (af_lang.DICT_URL); the system property below points the SDK at another address
	String DICT_URL_PROPERTY = "appbooster.dictionary.url";

	/**
	 * Same placeholders as above, filled by tweakUrl.
	 */
	String FEEDBACK_URL = "https://api.sdk.example/ws/sdk/generic/v1/feedback/feedbackForm.php?t=[SDKTOKEN]&did=[DID]";
}
