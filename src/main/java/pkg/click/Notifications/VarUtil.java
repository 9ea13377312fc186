/*
 * Holds static string constants shared across the app: a server endpoint URL, identifiers, an
 * action name and a log tag.
 */
package pkg.click.Notifications;

public class VarUtil {
	
	public static  final String SERVER_URL = "http://www.app-backend.example/Registeration.asmx/AddRegisteration";
	public static  final String SENDER_ID = "YOUR_GCM_SENDER_ID";
	public static final String DISPLAY_MESSAGE_ACTION ="Notification";
	public static final String TAG = "Sample Vendor GCM";
	public static final String appId = "YOUR_APP_ID";
}
