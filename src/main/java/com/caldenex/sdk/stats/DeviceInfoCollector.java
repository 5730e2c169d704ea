/*
 * Builds JSON objects of app and device facts for the stats SDK, and reads JSON payloads back from
 * app-private cache files. getDeviceInfo is the main path. It queries telephony, Wi-Fi,
 * configuration, connectivity, display and location services in turn. Most of those steps sit in
 * their own try or permission check, so a failure there stores an empty or default value rather
 * than aborting the object. The static helpers are shared by these builders. The only instance
 * state is a context and the last known location. getDeviceInfo makes a short-lived instance so
 * getLastKnownLocation can fill lastLocation before describeLocation reads it.
 */
package com.caldenex.sdk.stats;

import android.Manifest;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

class DeviceInfoCollector
{
  /**
   * Looked up again on every getLastKnownLocation call; nothing outside that method reads it.
   */
  private LocationManager locationManager;
  /**
   * Written by every getLastKnownLocation call that passes the permission check, with null when
   * there is no fix. describeLocation falls back to it when passed a null location.
   */
  private Location lastLocation;
  private Context mContext;

  /**
   * Instances are created only inside this class, by getDeviceInfo, to reach the instance location
   * methods.
   */
  private DeviceInfoCollector(Context context) {
    this.mContext = context;
  }

  /**
   * Returns null when there is no telephony service. Otherwise it hashes str, the current time in
   * ms and a device key, which is the IMEI, else the Wi-Fi MAC, else the literal "unkonwn". Two
   * calls with the same str therefore differ once the millisecond clock has moved. For example,
   * str "s", time 1000 and key "abc" hash the text "s1000abc".
   */
  protected static String generateUniqueId(String str,Context context) {
    String uniqueId = null ;
    TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
    if (telephonyManager == null) {
  	  //说明不是手机
      uniqueId = null;
    } else {
  	  //手机
      uniqueId = "";
      // Any exception from getDeviceId is swallowed, and uniqueId keeps "", so the MAC fallback
      // below applies.
      try {
        if (hasPermission(context,Manifest.permission.READ_PHONE_STATE))
      	  uniqueId = telephonyManager.getDeviceId();
      } catch (Exception e){};

      // TextUtils.isEmpty treats both null and "" as missing, so either one triggers the fallback.
      if (TextUtils.isEmpty(uniqueId)){
        uniqueId = getMacAddress(context);
        if (uniqueId == null)
      	  uniqueId = "unkonwn";
      }
      long currentTimeMillis=System.currentTimeMillis();
      uniqueId = StatUtils.md5(str + String.valueOf(currentTimeMillis) + uniqueId);
    }
    return uniqueId;
  }

 //检测是否被root过
  private static String checkRoot() {
    // Returns "Y" on the first directory holding a file named su. It returns "N" when none does,
    // and also "N" as soon as any exists() check throws.
    String[] suDirs = { "/system/bin/", "/system/xbin/", "/system/sbin/", "/sbin/", "/vendor/bin/" };
    // The bound 5 equals the array length, so adding a directory means changing both.
    for (int i = 0; i < 5; i++) {
      try {
        if (new File(suDirs[i] + "su").exists())
          return "Y";
      }
      catch (Exception e) {
        return "N";
      }
    }
    return "N";
  }


  /**
   * True only when PackageManager reports PERMISSION_GRANTED for this app's own package name.
   * Every permission-gated read in this class goes through here.
   */
  protected static boolean hasPermission(Context context,String permission){
    PackageManager packageManager = context.getPackageManager();
    if (packageManager.checkPermission(permission, context.getPackageName()) != PackageManager.PERMISSION_GRANTED) {
      return false;
    }
    return true;
  }
 
  // 读取 /proc/cpuinfo 第一行冒号后的内容
  private static String getCpuInfo() {
    FileReader fileReader;
    String str = null;
    try {
      // Any failure to open or read leaves str null, and the method then returns null.
      fileReader = new FileReader("/proc/cpuinfo");
      try {
        BufferedReader reader = new BufferedReader(fileReader, 1024);
        str = reader.readLine();
        reader.close();
        fileReader.close();
      } catch (IOException e) {
      }
    } catch (FileNotFoundException e) {
    }
    
    	
	if (str != null) {
		// Without a colon, indexOf gives -1 and start becomes 0, so the whole line is kept. For
		// example, "Processor : AArch64" becomes "AArch64" after trim.
		int start = str.indexOf(':') + 1;
		str = str.substring(start);
	}
	return str != null ? str.trim() : null;
}

  /**
   * 获取应用信息：sdk类型、应用版本、sdk版本、应用名和渠道号
   * @param context
   * @return 出错时返回 null
   */
  protected static JSONObject getAppInfo(Context context){
	  JSONObject jSONObject = new JSONObject();
	try {
        String appVersion = "Unknown";
        try {
          // versionCode is stored as text. If the package lookup fails, the value stays "Unknown".
          appVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode + "";
        } catch (PackageManager.NameNotFoundException e) {
        }
		  jSONObject.put("sdktype", "Android");
          jSONObject.put("appversion", appVersion);
          jSONObject.put("sdkversion", "1.0");
          jSONObject.put("appname", MobileAgent.APP_ID);
          // getChannel returns "" rather than null when it finds nothing, so the channel key is
          // always present.
          String channel = getChannel(context);
          jSONObject.put("channel", channel);
		  return jSONObject;
	} catch (JSONException e){
		  return null;
	}
	  
	
  }
  
  
  
  
 /**
  * The outer handler catches only JSONException and SecurityException, and either one makes the
  * result null. Any other runtime exception from a call outside the inner try blocks reaches the
  * caller.
  */
 protected static JSONObject getDeviceInfo(Context context){
	 JSONObject jSONObject = null;
	 
	try {
		jSONObject = new JSONObject();
		String imsi = null;
		// Every use of telephonyManager below sits inside a try that catches Exception, so a
		// missing service ends up as a default value.
		TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
		// A null IMSI leaves the key out, since JSONObject.put with a null value removes the key. It
		// is read as imei is below: only with READ_PHONE_STATE, and a failure leaves it null.
		try {
			if (hasPermission(context,Manifest.permission.READ_PHONE_STATE))
				imsi = telephonyManager.getSubscriberId();
		} catch (Exception e){};
		jSONObject.put("imsi", imsi);
		String imei = "";
		try {
	          if (hasPermission(context,Manifest.permission.READ_PHONE_STATE))
	        	  imei = telephonyManager.getDeviceId();
	        } catch (Exception e){};
		  
		// imei falls back to the Wi-Fi MAC, then to "", so it is never null when stored or hashed.
		if (TextUtils.isEmpty(imei)) {
			imei = getMacAddress(context);
			if (imei == null) {
				imei = "";
			}
		}
		jSONObject.put("imei", imei);
		

		//mac地址
		   String macAddress = getMacAddress(context);
           if (!TextUtils.isEmpty(macAddress)){
        	   jSONObject.put("mac", macAddress);
           } else {
        	   jSONObject.put("mac", "");
           }
           
           // The two values are joined as text before hashing, so a null macAddress contributes
           // the four characters "null". For example, an empty imei with no MAC hashes just
           // "null".
           jSONObject.put("deviceId", StatUtils.md5(imei+macAddress));
           
		//ip
           String ipAddress = "";
           WifiManager wifiManager = (WifiManager) (context
                   .getSystemService(Context.WIFI_SERVICE));
           if (!wifiManager.isWifiEnabled()) {
               //如果WIFI没有打开，则返回0.0.0.0作为ip.
               ipAddress = "0.0.0.0";
           } else {
        	   WifiInfo wifiInfo = wifiManager.getConnectionInfo();
	           // getIpAddress packs the first octet into the low byte, so octets are read low to
	           // high. The unsigned shift keeps the top byte from going negative. For example,
	           // 0x0100A8C0 gives 192.168.0.1.
	           int ipInt = wifiInfo.getIpAddress();
	           ipAddress = (ipInt & 0xFF)+ "."+((ipInt >> 8) & 0xFF)+"."
	                           + ((ipInt >> 16) & 0xFF) +"."+ (ipInt >>> 24);
           }
           
           jSONObject.put("ipAddress", ipAddress);
          
           jSONObject.put("devicemodel", Build.MODEL);
           jSONObject.put("devicebrand", Build.BRAND);
           //运营商
           try {
        	   String operator = null;
               // A null subscriber ID throws on startsWith, and the catch then stores "".
               String imsiString = telephonyManager.getSubscriberId();
               // Only the five listed prefixes keep their first five digits as the carrier. Every
               // other IMSI stores "".
               if (imsiString.startsWith("46000") || imsiString.startsWith("46002") || imsiString.startsWith("46007")) {
            	   operator = imsiString.substring(0, 5);
               } else if (imsiString.startsWith("46001")) {
            	   operator = imsiString.substring(0, 5);;
               } else if (imsiString.startsWith("46003")) {
            	   operator  = imsiString.substring(0, 5);
               }else  {
                   operator = "";
               }
               jSONObject.put("carrier", operator);
           } catch (Exception e) {
        	   jSONObject.put("carrier", "");
           }
           
           //语言、国家和时区
           Configuration cf = context.getResources().getConfiguration();
           jSONObject.put("language", cf.locale.getLanguage());
           
           Settings.System.getConfiguration(context.getContentResolver(),
                   cf);
           if (cf != null && cf.locale != null) {
               //国家名
        	   jSONObject.put("country", cf.locale.getDisplayCountry());
               // Calendar.getInstance uses the device's default time zone, so the locale does not
               // change the offset reported below.
               Calendar calendar = Calendar.getInstance(cf.locale);
               if (calendar != null) {
                   TimeZone timeZone = calendar.getTimeZone();                  
                   String offsetHours;
                   if (timeZone != null) {
                       // Whole hours of the raw offset, ignoring daylight saving. For example,
                       // 28800000 ms gives "GMT+8", 19800000 ms truncates to "GMT+5", and
                       // -18000000 ms gives "GMT-5".
                       offsetHours = timeZone.getRawOffset() / 3600000 + "";
                       jSONObject.put("timezone", (offsetHours.startsWith("-") ? "GMT" : "GMT+")+offsetHours);
                   } else {
                	   // 默认时区
                	   jSONObject.put("timezone", "GMT+8");
                   }
               }else{
            	   jSONObject.put("timezone", "GMT+8");
               }
           } else {
        	   // These defaults apply only when the configuration has no locale.
        	   jSONObject.put("country", "");
        	   jSONObject.put("timezone", "GMT+8");
           }
           
           
           //获取联网方式
           try {
           // Wi-Fi is checked first, so it wins when both networks are connected. Without
           // ACCESS_NETWORK_STATE or a ConnectivityManager, the type stays "Unknown".
           String[] result = { "Unknown", "Unknown" };
           if (context.getPackageManager().checkPermission(Manifest.permission.ACCESS_NETWORK_STATE,
                   context.getPackageName()) != PackageManager.PERMISSION_GRANTED) {
               result[0] = "Unknown";
           } else {
	       ConnectivityManager conn = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
	       if (conn == null) {
	           result[0] = "Unknown";
	       } else {
	           NetworkInfo info = conn.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
	           if ((info != null) && (info.getState() == NetworkInfo.State.CONNECTED)) {
	               result[0] = "Wi-Fi";
	           } else {
	               info = conn.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
	               if ((info != null) && (info.getState() == NetworkInfo.State.CONNECTED)) {
	                   // Any connected mobile network is reported as "2G/3G" whatever its subtype.
	                   result[0] = "2G/3G";
	                   result[1] = info.getSubtypeName();
	               }
	            }
	        }
            }
           
          jSONObject.put("accesstype", result[0]);
           } catch (Exception e){
        	 // Any exception while probing stores the literal "WI-FI" rather than "Unknown".
        	 jSONObject.put("accesstype","WI-FI");
           }
           
          
           //系统
           jSONObject.put("ostype", "Android") ;
           jSONObject.put("osversion", Build.VERSION.RELEASE) ;
        //cpu
           jSONObject.put("cpuinfo", getCpuInfo()) ;
           
      //是否root过 
           jSONObject.put("isRoot", checkRoot()) ;   
       //电话号码   
           
           // Read as imei is: without READ_PHONE_STATE, or when the read fails, the key is left out.
           try {
        	   if (hasPermission(context,Manifest.permission.READ_PHONE_STATE))
        		   jSONObject.put("phoneNo",  (( TelephonyManager )( context.getSystemService( Context . TELEPHONY_SERVICE ))).getLine1Number()) ;
           } catch (Exception e){};
           
           
           
       //分辨率  
           int screenWidth, screenHeight;       
           try {
        		
			// Height comes first. For example, a 1080 by 1920 portrait screen gives "1920*1080".
			// Any failure stores "".
			DisplayMetrics dm = new DisplayMetrics();
			((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
					.getDefaultDisplay().getMetrics(dm);
			screenWidth = dm.widthPixels;
			screenHeight = dm.heightPixels;	
			jSONObject.put("resolution", String.valueOf(screenHeight) + "*" + String.valueOf(screenWidth));
		} catch (Exception ex) {
			jSONObject.put("resolution", "");
		}
           
           
           //位置信息
         
           StringBuilder sb = new StringBuilder();
           // describeLocation runs a Geocoder lookup here. The JSON below stores only the raw
           // coordinates from the same fix.
           DeviceInfoCollector collector = new DeviceInfoCollector(context);
           Location location = collector.getLastKnownLocation();
           sb.append(collector.describeLocation(location, context));
           if (location != null) {
        	   // Known coordinates are stored as strings, while an unknown location stores the
        	   // number -1.0. Readers therefore see different JSON types in the two cases.
        	   jSONObject.put("latitude", String.valueOf(location.getLatitude()));
        	   jSONObject.put("longitude", String.valueOf(location.getLongitude()));
           } else {
        	   jSONObject.put("latitude", -1.0);
        	   jSONObject.put("longitude", -1.0);
           }
	} catch (JSONException e) {  
		
		jSONObject = null;
	}catch (SecurityException e){
    jSONObject = null;
}
	return jSONObject;
  }
  

  /**
   * 读取固定缓存文件中的数据，读取后删除该文件
   * @param context
   * @return 文件为空或数据有误时返回 null
   */
  protected static synchronized JSONObject loadCachedJson(Context context)
  {
    // The method is synchronized on the class, so two threads never read and delete the current
    // file at once through it.
    JSONObject json = null;
    // SessionStore chooses the name, and openFileInput resolves it inside the app's private files
    // directory.
    String fileName = SessionStore.getCurrentFileName(context);
    try
    {
      FileInputStream fis= context.openFileInput(fileName);
      byte[] data = new byte[1024*16];
      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      int len;
      try {
        // Each chunk of up to 16 KB is appended until read returns -1.
        while ((len = fis.read(data)) != -1) {
          // Each 16 KB chunk is appended until end of file; the bytes are decoded together, so a
          // character split between two chunks stays whole.
          bytes.write(data, 0, len);
        }
      } finally {
        fis.close();
      }
      // toString decodes the bytes with the platform default charset.
      String contents = bytes.toString();
      // An empty file returns null and is left in place.
      if (contents.length() == 0){
        return json ;
      } else {
        try {
          // The file is deleted before parsing, so a successful read consumes it. Invalid JSON
          // also ends with the file deleted, so bad data is not read again.
          SessionStore.deleteCurrentFile(context);
          return new JSONObject(contents);
        } catch (JSONException e) {
          Log.i("CDM", "[固定缓存文件中的数据] catch  localJSONException="+e);
          fis.close();
          SessionStore.deleteCurrentFile(context);
          // 删除数据有问题的文件
          return json;
        } catch (Exception e) {
          // Any other exception, such as one from deleteCurrentFile, returns null.
          Log.i("CDM", "[固定缓存文件中的数据] catch  e ="+e);
          return json ;
        }
      }
    } catch (FileNotFoundException e) {
      // A missing file is the ordinary no-data case and returns null.
      Log.i("CDM", "[固定缓存文件中的数据] catch  localFileNotFoundException ="+e);
    } catch (IOException e) {
    }
    return json ;

  }

  
  
  
  
  /**
   * 读取一个已缓存文件中的数据，存入JSONObject
   * @param context
   * @return
   */
   protected static JSONObject loadStoredJson(Context context)
  {
    // Unlike loadCachedJson, a successful read leaves the file in place. Only a file with invalid
    // JSON is deleted, through deleteCachedFile, and this method is not synchronized.
    JSONObject json = null;

    // A null name means no cached file exists, and the method returns null straight away.
    String cachedFileName = SessionStore.findCachedFileName(context);
    if (cachedFileName != null) {
      try
      {
          FileInputStream fis= context.openFileInput(cachedFileName);
          
          byte[] data = new byte[1024*16];
          ByteArrayOutputStream bytes = new ByteArrayOutputStream();
          int len;
          try {
            while ((len = fis.read(data)) != -1) {
              bytes.write(data, 0, len);
            }
          } finally {
            fis.close();
          }
          // An empty file returns null and is kept.
          String contents = bytes.toString();
          if (contents.length() == 0){
            return json ;
          } else {
            try {
              json = new JSONObject(contents);
              return json ;
            } catch (JSONException e) {
              fis.close();
              Log.i("CDM", "catch JSONException");
              SessionStore.deleteCachedFile(context, cachedFileName);
              //删除数据有问题的文件
              return json ;
            } catch (Exception e) {
              return json ;
            }
          }
        } catch (FileNotFoundException e) {
        } catch (IOException e) {
        }
    }
    return json ;
  }

  
   
   
   

  /**
   *  获得渠道号，读取 manifest 中的 meta-data:CHANNEL
   * @param context
   * @return
   */
  protected static String getChannel(Context context){
	  // A string CHANNEL is returned as is. Otherwise getInt reads the key as an int and gives 0
	  // when it is missing or not an int. So meta-data without CHANNEL yields "0", while no
	  // meta-data at all, or any exception, yields "".
	  try {
	      PackageManager pm = context.getPackageManager();
	      ApplicationInfo appInfo = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
	      if (appInfo != null && appInfo.metaData != null) {
	        String channel = appInfo.metaData.getString("CHANNEL");
	        if (channel != null) 
	          return channel ;
	        else {
	        	return appInfo.metaData.getInt("CHANNEL")+"";
	        }
	      }
	    } catch (Exception e) {
	    }
	    return "";
	  
	  
  }
  
  
  /**
   *  获取手机MAC地址
   * @param context
   * @return 获取失败时返回 null
   */
  private  static  String  getMacAddress(Context context) {
	  // Any failure is swallowed and gives null, including a missing WifiManager or connection
	  // info.
	  String macAddress =null;
	    WifiInfo wifiInfo = null;
	    try{
	    WifiManager wifiMan = (WifiManager) context
	            .getSystemService(Context.WIFI_SERVICE);
	    wifiInfo = wifiMan.getConnectionInfo();
	    macAddress = wifiInfo.getMacAddress();
	    }catch(Exception ex){};
	    return macAddress;
	}
  
  

  /**
   * Returns "Unknown" when no location is known or the lookup throws IOException. When the first
   * address has a country name, that name is returned. Otherwise the result is the address lines
   * joined, or "" when no address came back, because the assignment after the branch replaces any
   * area text built inside it.
   */
  public String describeLocation(Location location, Context context){
	StringBuilder areaBuilder = new StringBuilder();
    String locationText = "Unknown";
    if (location == null) {
            // Falls back to the fix that getLastKnownLocation cached on this instance.
            location = this. lastLocation;
    }
    if (location != null) {
            double latitude = location.getLatitude();
            double longitude = location.getLongitude();
            Geocoder geocoder = new Geocoder(context,
                            Locale.CHINA);
            try {
                    // Only the first matching address is requested. The lookup may block on
                    // network I/O.
                    List addresses = geocoder.getFromLocation(latitude, longitude, 1);
                    StringBuilder addressBuilder = new StringBuilder();
                    if (addresses.size() > 0) {
                            Address address = (Address) addresses.get(0);

                            
                            // Lines are joined with no separator. getMaxAddressLineIndex is -1
                            // when there are none, and then the loop does not run.
                            for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                                    addressBuilder.append(address.getAddressLine(i));
                            }
                            
                            
                            // 国家
                            String countryname = address.getCountryName();
                            if (null == countryname || countryname.equals("")) {
                            	String adminArea = address.getAdminArea();
                            	areaBuilder.append("adminArea(省)="+address.getAdminArea()).append("\n");

                            	String locality = address.getLocality();
                            	areaBuilder.append("locality(地区，市)="+address.getLocality()).append("\n");

                            	String featureName = address.getFeatureName();
                            	areaBuilder.append("FeatureName(街道)="+address.getFeatureName()).append("\n");
                            	locationText = areaBuilder.toString();

                            	// The area text is built from the part after this literal,
                            	// skipping its two characters, plus featureName.
                            	int zhongguo = addressBuilder.indexOf("中国");
                            	if (addressBuilder.toString().equals("中国")) {
                            		// 将省的名字取出
                            		if (TextUtils.equals(adminArea, locality)) {
                            			locationText = locality+featureName ;
                            		} else {
                            			locationText = adminArea + locality + featureName ;
                            		}
                            	} else {
                            		if (zhongguo != -1) { // 非直辖市
                            			locationText = addressBuilder.toString().substring(zhongguo+2)+featureName;
                            		}
                            	}
                            	if (locality != null && locality.contains("市")) {
                            		locality.substring(0,locality.indexOf("市"));
                            	}
                            } else {
                            	// A non-empty country name is returned straight away and skips the
                            	// address-line result.
                            	return countryname;
                            }
    
                    }
                    // 返回地址行拼接的结果
                    locationText = addressBuilder.toString() ;
            } catch (IOException e) {
            }
    }
    return locationText;
  }

  /**
   * Uses only the network provider and needs ACCESS_COARSE_LOCATION. Without that permission, with
   * no fix, or on any exception, it returns null.
   */
  public Location getLastKnownLocation(){
    Location location = null;
    try {
      this. locationManager = ((LocationManager)mContext
        .getSystemService(Context.LOCATION_SERVICE));
      
      if (!hasPermission(mContext,Manifest.permission.ACCESS_COARSE_LOCATION))
        return null;
      this. lastLocation = this. locationManager
        .getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
      if (this.lastLocation != null)
        return this.lastLocation ;
      } catch (Exception e) {
    }
    return location;
  }
}
