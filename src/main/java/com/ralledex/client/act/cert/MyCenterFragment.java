package com.ralledex.client.act.cert;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.ralledex.client.act.AppInstance;
import com.ralledex.client.act.R;
import com.ralledex.client.act.api.UserApi;
import com.ralledex.client.act.data.ApiResult;
import com.ralledex.client.act.data.User;
import com.ralledex.client.act.format.NetUtils;
import com.ralledex.client.act.ui.CircleImageView;
import com.ralledex.client.act.ui.CusMarkView;
import com.ralledex.client.act.ui.PhotoPickerDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 个人中心页
 */
public final class MyCenterFragment extends BaseFragment {
	private String TAG = "MyCentFragment";
	/**
	 * Same file as picFile and the file uploadAvatar reads. The crop result is written here before
	 * upload.
	 */
	private static String userPicUrl = Uri
			.fromFile(
					new File(Environment.getExternalStorageDirectory()
							.getAbsolutePath() + "/DFWS/userpic.jpg"))
			.toString();
	
	ApiResult apiResult;
	UserApi userApi;
	PhotoPickerDialog avatarPicker;

	ScrollView scrollView;

	private Bitmap cachedBitmap;
	/**
	 * Crop output size in pixels, 200 x 200, used with a 1:1 aspect in cropPhoto.
	 */
	private int cropWidth = 200;
	private int cropHeight = 200;

	Uri picUri;
	private File picFile;
	
	PullToRefreshScrollView pullRefreshView;

	public static User currentUser;

	/**
	 * Request codes for startActivityForResult. onActivityResult switches on them, so the values
	 * must stay distinct.
	 */
	static final int REQUEST_SELECT_PICTURE = 1;
	static final int REQUEST_CAPTURE = 11;
	private static final int REQUEST_CUT_PICTURE = 13;
	// 拍摄的照片不裁剪直接使用
	private static final int REQUEST_CAPTURE_NO_CROP = 15;

	// user info
	CircleImageView avatarView;
	TextView nicknameView;
	TextView signatureView;
	TextView accountView;
	TextView levelView;
	CusMarkView levelMarkView;

	TextView badgeView;
	TextView balanceView;

	private View messageItem;
	private View rechargeItem;
	private View orderItem;
	private View favoriteItem;
	private View cartItem;
	private View resetPasswordItem;
	
	View.OnClickListener itemClickListener = new MenuClickListener(this);
	/**
	 * Built on the thread that constructs the fragment. Background tasks reach it through
	 * postMessage, so view updates run on that thread's looper.
	 */
	Handler handler = new MyCenterHandler(this); 
	@Override
	protected void initView() {

	}

	/**
	 * Wires views and listeners, then submits the first load (type 1) last, so every view
	 * updateViews touches is already assigned.
	 */
	@Override
	public View createView(LayoutInflater inflater) {
		View rootView = inflater.inflate(R.layout.fragment_mycenter, null);
		
		avatarView = (CircleImageView) rootView.findViewById(R.id.imageView110);
		avatarView.setOnClickListener(new AvatarClickListener(this));

		nicknameView = (TextView) rootView.findViewById(R.id.txt_nickname);
		signatureView = (TextView) rootView.findViewById(R.id.txt_signature);
		accountView = (TextView) rootView.findViewById(R.id.txt_account);
		levelView = (TextView) rootView.findViewById(R.id.txt_level);

		levelMarkView = (CusMarkView) rootView.findViewById(R.id.markView_level);
		

		badgeView = (TextView) rootView.findViewById(R.id.txt_badge);
		// Hidden until an unread count is known.
		badgeView.setVisibility(View.INVISIBLE);
		
		balanceView = (TextView) rootView.findViewById(R.id.txt_balance);

		messageItem = rootView.findViewById(R.id.md_mycenter_item_message);
		rechargeItem = rootView.findViewById(R.id.view_recharge);
		orderItem = rootView.findViewById(R.id.md_mycenter_item_order);
		favoriteItem = rootView.findViewById(R.id.md_mycenter_item_favorite);
		cartItem = rootView.findViewById(R.id.md_mycenter_item_cart);
		resetPasswordItem = rootView
				.findViewById(R.id.md_mycenter_item_reset_password);

		messageItem.setOnClickListener(itemClickListener);
		rechargeItem.setOnClickListener(itemClickListener);
		orderItem.setOnClickListener(itemClickListener);
		favoriteItem.setOnClickListener(itemClickListener);
		cartItem.setOnClickListener(itemClickListener);
		resetPasswordItem.setOnClickListener(itemClickListener);
		
		levelMarkView.setMarkClickListener(new MarkClickListener(this));
		
		pullRefreshView = (PullToRefreshScrollView) rootView.findViewById(R.id.pull_refresh_scrollview);
		pullRefreshView.setOnRefreshListener(new PullRefreshListener(this));
		
		scrollView = (ScrollView) pullRefreshView.getRefreshableView();

		// context comes from onAttach, which runs before the view is created.
		avatarPicker = new PhotoPickerDialog(context);
		avatarPicker.setTitleClickListener(new TakePhotoClickListener(this));
		avatarPicker.setMessageClickListener(new PickPhotoClickListener(this));
		executor.submit(new UserInfoLoader(this, 1));
		return (rootView);
	}

	/**
	 * Touches views, so it must run on the UI thread; it is called only from MyCenterHandler.
	 * Requires currentUser to be non-null. The cache key is the URL part after the last '/', e.g.
	 * ".../img/123.jpg" gives "123.jpg". A match loads /DFWS/Pic/123.jpg; otherwise the name is
	 * recorded and the image downloaded.
	 */
	static void updateViews(MyCenterFragment fragment) {
		// 头像
		String userUrl = currentUser.getAvatarUrl();
		SharedPreferences urlpreferences = fragment.context.getSharedPreferences("userpic", Context.MODE_PRIVATE);  
		String url = urlpreferences.getString("url", null);
		String picurl = userUrl.substring(userUrl.lastIndexOf("/") + 1, userUrl.length());		
		if(picurl.equals(url)){
			Bitmap bitmap = NetUtils.decodeBitmapFile(Environment
					.getExternalStorageDirectory().toString()+"/DFWS/Pic/"+picurl);
			System.out.println("duqu bendi tupian");
			 fragment.avatarView.setImageBitmap(bitmap);
		}else{
			SharedPreferences.Editor urleditor = fragment.context.getSharedPreferences("userpic", Context.MODE_PRIVATE).edit();
			urleditor.putString("url", picurl);
			urleditor.commit();
			new AvatarDownloadTask(fragment, picurl).execute(new String[] { userUrl });
		} 
		
		// Falls back to the login name when the display name is empty.
		if (currentUser.getName().equals("") && currentUser.getName().length() <= 0)
			fragment.nicknameView.setText(currentUser.getUserName());
		else
			fragment.nicknameView.setText(currentUser.getName());

		// signatureView shows credit and accountView shows experience.
		fragment.signatureView.setText(currentUser.getCredit());
		fragment.accountView.setText(currentUser.getExperience());
		fragment.levelView.setText("LV." + currentUser.getLevelRuleId());
		
		fragment.levelMarkView.updateMarkState(currentUser.getTodaySign(), currentUser.getSignInNumber(), currentUser.getSignInCredit());

		// 消息
		AppInstance.unreadMsgCount = currentUser.getUnreadMsgCount();
		if (currentUser.getUnreadMsgCount().equals("0")) {
			fragment.badgeView.setVisibility(View.INVISIBLE);
		} else {
			fragment.badgeView.setVisibility(View.VISIBLE);
			fragment.badgeView.setText(currentUser.getUnreadMsgCount());
		}

		fragment.balanceView.setText(Html.fromHtml("我的余额：<font color='#f89733'>"
				+ currentUser.getXzCoin() + "</font>先之币"));

	}

	/**
	 * The host activity becomes context; onCreate and createView depend on it being set here
	 * first.
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		context = activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		apiResult = new ApiResult();
		userApi = new UserApi(context);
		// picUri and picFile name the same external file.
		picUri = Uri.parse(userPicUrl);
		picFile = new File(Environment.getExternalStorageDirectory()
				.getAbsolutePath() + "/DFWS/userpic.jpg");
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

	}

	@Override
	public void setUserVisibleHint(boolean isVisible) {
		super.setUserVisibleHint(isVisible);
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	/**
	 * Re-applies the shared unread count every time the fragment resumes, compared as the string
	 * "0".
	 */
	@Override
	public void onResume() {
		super.onResume();
		if (AppInstance.unreadMsgCount.equals("0")) {
			badgeView.setVisibility(View.INVISIBLE);
		} else {
			badgeView.setVisibility(View.VISIBLE);
			badgeView.setText(AppInstance.unreadMsgCount);
		}

	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled or failed results return early, except crop results, which always go on to
		// their case. A cancelled crop is recognised there by null data.
		super.onActivityResult(requestCode, resultCode, data);

		if (resultCode != Activity.RESULT_OK && requestCode != REQUEST_CUT_PICTURE) {
			Log.e("MycenterActivity", "requestCode = " + requestCode);
			Log.e("MycenterActivity", "resultCode = " + resultCode);
			Log.e("MycenterActivity", "data = " + data);
			return;
		}

		switch (requestCode) {
		case REQUEST_SELECT_PICTURE:// 调用Gallery返回的
			Uri data1 = data.getData();
			System.out.println("uriuri==uri==" + data1);
			cropPhoto(data1);
			break;
		case REQUEST_CAPTURE:
			System.out.println("uri==" + this.picUri.toString());
			// Crops the photo stored at picUri; the crop output then overwrites that same file.
			cropPhoto(this.picUri);
			break;
		case REQUEST_CUT_PICTURE:
			// 取消裁剪时没有返回数据
			if (picUri != null && data != null) {
				// With return-data set, the cropped bitmap arrives as the "data" extra. It is
				// written as PNG into userpic.jpg. The stream is closed before uploadAvatar, so
				// the upload reads the complete file.
				Bitmap bitmap = data.getParcelableExtra("data");
				avatarView.setImageBitmap(bitmap);

				// 保存在本地
				File mPicture = new File(Environment
						.getExternalStorageDirectory().getAbsolutePath()
						+ "/DFWS/userpic.jpg");
				try {
					// Failures here are ignored. If the directory is still missing, opening the
					// stream below fails and the break skips the upload.
					mPicture.getParentFile().mkdirs();
					mPicture.createNewFile();
				} catch (IOException e) {

				}
				FileOutputStream fos = null;
				try {
					fos = new FileOutputStream(mPicture);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
					break;
				}
				bitmap.compress(CompressFormat.PNG, 100, fos);
				try {
					fos.flush();
				} catch (IOException e) {
					e.printStackTrace();
				}
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				uploadAvatar();
			}
			break;
		case REQUEST_CAPTURE_NO_CROP:
			if (picUri != null) {
				// A null decode clears the avatar view, but the upload still runs if the file
				// exists.
				Bitmap bitmap = decodeUriAsBitmap(this.picUri);
				avatarView.setImageBitmap(bitmap);
				uploadAvatar();
			}
			break;
		}

	}

	/**
	 * Uploads on the executor, and only when userpic.jpg exists.
	 */
	private void uploadAvatar() {
		// api上传照片
		File file = new File(Environment.getExternalStorageDirectory()
				.getAbsolutePath() + "/DFWS/userpic.jpg");
		// 上传之前判断文件是否存在
		if (file.exists()) {
			executor.submit(new UploadFileTask(this, file));
		}
	}

	/**
	 * 从Uri解码图片
	 * 
	 * @param uri
	 * @return
	 */
	private Bitmap decodeUriAsBitmap(Uri uri) {
		// Also keeps the result in cachedBitmap. Returns null on IO failure.
		Bitmap bitmap = null;
		try {
			InputStream in = context.getContentResolver().openInputStream(uri);
			bitmap = BitmapFactory.decodeStream(in);
			in.close();
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
		cachedBitmap = bitmap;
		return bitmap;
	}

	/**
	 * Starts the system crop at a 1:1 aspect and 200 x 200 output. "output" points at picUri, and
	 * return-data also sends the bitmap back in the result.
	 */
	private void cropPhoto(Uri uri) {
		int w = cropWidth;
		int h = cropHeight;
		Intent sIntent = new Intent("com.android.camera.action.CROP");
		sIntent.setDataAndType(uri, "image/*");
		sIntent.putExtra("crop", "true");
		sIntent.putExtra("aspectX", 1);
		sIntent.putExtra("aspectY", 1);
		sIntent.putExtra("outputX", w);
		sIntent.putExtra("outputY", h);
		sIntent.putExtra("scale", true);
		sIntent.putExtra("output", this.picUri);
		sIntent.putExtra("return-data", true);
		sIntent.putExtra("outputFormat",
				Bitmap.CompressFormat.PNG.toString());
		sIntent.putExtra("noFaceDetection", true);// no face detection
		this.startActivityForResult(sIntent, REQUEST_CUT_PICTURE);
	}

	/**
	 * 保存图片到本地目录
	 * 
	 * @param bitmap
	 *            当前图片的源
	 * @param filePath
	 *            当前图片名称
	 */

	public static void saveBitmap(Bitmap bitmap, String filePath) {
			// 判断是否有SDCard
			String sdStatus = Environment.getExternalStorageState();
			// When storage is not mounted, the root stays empty and the target becomes /DFWS/Pic
			// at the filesystem root.
			String rootPath = "";
			if (sdStatus.equals(Environment.MEDIA_MOUNTED)) {
				rootPath = Environment.getExternalStorageDirectory().toString();
			} 
			
			String bitmapPath = rootPath + "/DFWS/Pic";
			File fileDir = new File(bitmapPath);
			if (!fileDir.exists()) {
				fileDir.mkdirs();
			}
			
			File file = new File(bitmapPath, filePath);
			System.out.println(bitmapPath+"----"+filePath);
			FileOutputStream fos;
			try {
				fos = new FileOutputStream(file);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				fos = null;
				System.out.println("wandanhuoq");
				return;
			}
			// JPEG at quality 100. If the file could not be opened, the method has already
			// returned without writing.
			bitmap.compress(CompressFormat.JPEG, 100, fos);

			try {
				fos.flush();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
			try {
				fos.flush();
			} catch (IOException e) {
				e.printStackTrace();
			}
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
	}
	
	/**
	 * Reads to the end in 1024-byte chunks, closes the stream and returns every byte; an empty
	 * stream gives an empty array. Read errors are printed and rethrown.
	 */
	static byte[] readStream(InputStream inStream) throws IOException {
		ByteArrayOutputStream outStream = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int len = 0;
		while (len != -1) {
			try {
				len = inStream.read(buffer);
			} catch (IOException e) {
				e.printStackTrace();
				throw e;
			}

			if (len != -1) {
				outStream.write(buffer, 0, len);
			}
		}
		if (inStream != null) {
			try {
				inStream.close();
			} catch (IOException e) {
				e.printStackTrace();

			}
		}
		return outStream.toByteArray();
	}
	
	/**
	 * Safe to call from worker threads; the message is handled on the handler's thread. Codes
	 * used: 1, 2, 274, 275.
	 */
	static void postMessage(MyCenterFragment fragment, int i) {
		Message msg = fragment.handler.obtainMessage();
		msg.what = i;
		fragment.handler.sendMessage(msg);
	}
}
