/*
 * Scans a barcode with the camera and acts on its text. Text containing "cmsticket" is read as a
 * URL, and its query values are handed to the customer-center screen; any other text is sent with
 * the signed-in member's refresh token to the QR login API. onCreate asks for the camera
 * permission on Android M and later, and the scanner view is built only once the permission is
 * held, so mScannerView stays null until then. onResume registers this activity as the result
 * handler and starts the camera, and onPause stops it. Each handled result finishes the activity,
 * except when the URL fails to parse or no refresh token is stored.
 */
package com.renmetix.settv;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.comscore.Analytics;
import com.google.gson.annotations.SerializedName;
import com.renmetix.settv.api.model.QRCodeLoginData;
import com.renmetix.settv.api.retrofit.manager.APIManager;
import com.renmetix.settv.common.IntentUtils;
import com.renmetix.settv.common.Logger;
import com.renmetix.settv.member.MemberManager;
import com.renmetix.settv.mqtt.MqttManager;

import java.nio.charset.Charset;

import me.dm7.barcodescanner.zbar.Result;
import me.dm7.barcodescanner.zbar.ZBarScannerView;

import okhttp3.HttpUrl;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QrCodeScanner extends Activity implements ZBarScannerView.ResultHandler {
	private ZBarScannerView mScannerView;
	private final static String TAG="QrCodeScanner";
	private static final Charset UTF8 = Charset.forName("UTF-8");
	private MqttManager mqttManager = null;
	/**
	 * Bundle keys under which handleResult passes the three query values to the customer-center
	 * screen.
	 */
	public static String osKey="os";
	public static String deviceKey="device";
	public static String versionKey="version";
	/**
	 * 震动效果
	 */
	private Vibrator mVibrator;
	/**
	 * Text of the most recent scan, which is also used as the login id.
	 */
	private String topicId = "";
	/**
	 * Request code that onRequestPermissionsResult matches to recognise the camera request.
	 */
	private final int CAMERA_PERMISSION=291;
	/**
	 * When the permission is already held the scanner is built at once; otherwise the answer
	 * arrives later in onRequestPermissionsResult, which builds it on grant.
	 */
	private void checkCameraPermission(){
		//權限檢查
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED){
			requestPermissions(new String[]{Manifest.permission.CAMERA}, CAMERA_PERMISSION);
		}else{
			startActivity();
		}
	}

	/**
	 * Does nothing while the scanner view is null, as happens in onResume when the permission has
	 * not yet been granted.
	 */
	private void processScannerView() {
		if(mScannerView!=null){
			mScannerView.setResultHandler(this); // Register ourselves as a handler
			// for scan results.
			mScannerView.startCamera(); // Start camera
		}
	}

	/**
	 * Builds a fresh scanner view on every call and makes it the whole content view before
	 * starting the camera.
	 */
	private void startActivity() {

		mScannerView = new ZBarScannerView(this); // Programmatically initialize
		// the scanner view
		setContentView(mScannerView); // Set the scanner view as the content view
		processScannerView();
	}

	public class StatusError {

		/**
		 * Gson fills these fields from the JSON keys status_code and message.
		 */
		@SerializedName("status_code")
		public String status_code;

		@SerializedName("message")
		public String message;

	}

	private void startLogin(final String id){
		Logger.i(TAG,"startLogin ");
		Logger.i(TAG," id = "+id);
		// With no member data or no refresh token, no request is sent and the activity stays open.
		if(MemberManager.getInstance().getMemberData()!= null && MemberManager.getInstance().getMemberData().getRefreshToken() != null){
			QRCodeLoginData.QRCodeLoginParse qrCodeLoginParse = new QRCodeLoginData.QRCodeLoginParse(id,MemberManager.getInstance().getMemberData().getRefreshToken());
			Callback callback = new Callback<QRCodeLoginData>() {
				@Override
				public void onFailure(@NonNull Call<QRCodeLoginData> call, @NonNull Throwable t) {
					Toast.makeText(QrCodeScanner.this,getResources().getString(R.string.tv_login_failed), Toast.LENGTH_SHORT).show();
					finish();
				}

				@Override
				public void onResponse(@NonNull Call<QRCodeLoginData> call, @NonNull Response<QRCodeLoginData> response) {
					Logger.i(TAG,"startLogin onResponse");
					if (response.isSuccessful()) {
						if (response.body() != null) {
							// Only status code 0 counts as success; an HTTP 200 whose body has a
							// status code of, say, 1 still shows the failure toast.
							if (response.body().getStatusCode() == 0) {
								Toast.makeText(QrCodeScanner.this,getResources().getString(R.string.login_successed), Toast.LENGTH_LONG).show();
							}else{
								Toast.makeText(QrCodeScanner.this,getResources().getString(R.string.tv_login_failed), Toast.LENGTH_SHORT).show();
							}
						}else{
							Toast.makeText(QrCodeScanner.this,getResources().getString(R.string.tv_login_failed), Toast.LENGTH_SHORT).show();
						}
					}else{
						Toast.makeText(QrCodeScanner.this,getResources().getString(R.string.tv_login_failed), Toast.LENGTH_SHORT).show();
					}
					// Every response, good or bad, closes the scanner, just as onFailure does.
					finish();
				}
			};
			APIManager.INSTANCE.QRCodeLogin(qrCodeLoginParse,callback);
		}
	}
	@Override
	public void handleResult(Result result) {
		Logger.i(TAG,"handleResult");
		Logger.i(TAG,"handleResult getContents");
		Logger.i(TAG,"handleResult getBarcodeFormat().getName()"+result.getBarcodeFormat().getName());


		mVibrator =  (Vibrator)getSystemService(Context.VIBRATOR_SERVICE);
		// 设置震动时间500毫秒
		mVibrator.vibrate(500);

		topicId = result.getContents();
		// The check matches the substring anywhere in the scanned text.
		if(topicId.contains("cmsticket")){
			// Customer center ticket: pass the client info from the query string
			HttpUrl httpUrl = HttpUrl.parse(topicId);
			// HttpUrl.parse returns null for text that is not an http or https URL; then nothing
			// is started and the activity stays open.
			if(httpUrl !=null){
				// The query parameter aos is stored under the key os; missing parameters come back
				// null and are put into the Bundle as null.
				String os = httpUrl.queryParameter("aos");
				String device = httpUrl.queryParameter("device");
				String version = httpUrl.queryParameter("version");
				Bundle bundle =new Bundle();
				bundle.putString(osKey, os);
				bundle.putString(deviceKey,device);
				bundle.putString(versionKey,version);
				IntentUtils.toCustomerCenterActivity(this,-1,bundle);
				finish();
			}
		}else{
			// Only exceptions thrown while building or sending the request land here; network
			// failures arrive in the callback's onFailure instead.
			try {
				startLogin(topicId);
			} catch (Exception e) {
				Logger.i(TAG,"解析Qr code 失敗");
				// finish only schedules the close, so the toast that follows still appears.
				finish();
				Toast.makeText(this,getResources().getString(R.string.tv_login_failed), Toast.LENGTH_LONG).show();
			}
		}
	}


	@Override
	public void onCreate(Bundle state) {
		super.onCreate(state);
		// setNavigationBarColor takes effect only when the window draws the system bar
		// backgrounds, so this flag is set first.
		this.getWindow().addFlags(WindowManager.LayoutParams. FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		this.getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.Color_background));
		// Before M the camera permission is granted at install time, so the scanner is built
		// directly.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			checkCameraPermission();
		}else {
			startActivity();
		}
		mqttManager = MqttManager.Companion.getInstance(getApplicationContext());

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
		Analytics.notifyExitForeground();
		if(mScannerView!=null)
			mScannerView.stopCamera();           // Stop camera on pause
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		if( requestCode==CAMERA_PERMISSION){
			// An empty grantResults, as when the request is interrupted, is handled as a denial: a
			// message is shown and the activity closes.
			if (grantResults.length > 0 && grantResults[0]== PackageManager.PERMISSION_GRANTED) {
				startActivity();
			}else{
				Toast.makeText(this, "因您拒絕開啟此權限，拍照功能無法使用",Toast.LENGTH_LONG).show();
				finish();
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Pairs with notifyExitForeground in onPause.
		Analytics.notifyEnterForeground();
		processScannerView();
	}
}
