/*
 * Static helpers that shrink, encode, save and measure Android bitmaps, with two screen utilities:
 * resolving a content Uri to a file path and capturing the window. compressImageByPixel decodes a
 * file at a reduced sample size using calculateInSampleSize, then hands the bitmap to
 * compressImageByQuality, which lowers JPEG quality until the bytes fit a KB limit and returns
 * Base64 text. bitmapToBase64 writes a PNG data URI, and base64ToBitmap reads that format back by
 * dropping everything up to the first comma. The save methods write full-quality JPEGs under
 * folders from AppConfig and return the file path, or null when the file cannot be opened or
 * closed.
 */
package com.ixtavio.homestay.utils;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Display;
import android.view.View;

import com.ixtavio.homestay.AppConfig;
import com.ixtavio.homestay.model.common.ImageSize;
import com.ixtavio.homestay.utils.base64.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtil {
	/**
	 * 按尺寸压缩
	 * 
	 * @param pathName 本地图片的绝对路径
	 * @return Base64 字符串
	 * @throws Exception
	 */
	public static String compressImageByPixel(String pathName,float width,int size)
			throws Exception {
		// The first decode only fills outWidth and outHeight without allocating pixels, so the
		// scale can be chosen before the real decode.
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;//只读边,不读内容
		BitmapFactory.decodeFile(pathName, opts);
		opts.inJustDecodeBounds = false;
		
		float imageWidth = opts.outWidth;
		float imageHeight = opts.outHeight;

		// A width of zero or less falls back to 720 pixels.
		float ww = width > 0 ? width : 720;// 输出宽度

		float be = 1;
		// 图片宽度大于输出宽度的，计算缩放比例
		if (imageWidth > ww) {
			// Example: a 3000-pixel-wide image with ww 720 gives be of about 4.17, which
			// calculateInSampleSize turns into 4, so the decode is about 750 pixels wide; images
			// no wider than ww keep be at 1.
			be = opts.outWidth / ww;
		}

		opts.inSampleSize = calculateInSampleSize(be);// 设置缩放比例
		opts.inPurgeable = true;
    	opts.inInputShareable = true;
		// 重新读入图片，注意这次要把options.inJustDecodeBounds 设为 false哦
		Bitmap bitmap = BitmapFactory.decodeFile(pathName, opts);

		// The file path is passed along, but the result is the Base64 text and not a file.
		return compressImageByQuality(bitmap,pathName,size);// 压缩好比例大小后再进行质量压缩
	}

	
	/**
     * 按质量压缩
     * @param image
     * @param outKB 最大KB数
     * @return Base64 字符串
     * @throws Exception
     */
	public static String compressImageByQuality(Bitmap image,String outPath,int outKB) throws Exception{
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // JPEG quality starts at 100 and drops by 10 on each pass.
        int options = 100;
        image.compress(Bitmap.CompressFormat.JPEG, options, baos);// 质量压缩方法，这里压缩100%，把压缩后的数据存放到baos中        

        // A limit of zero or less becomes 2048 KB.
        if(outKB<=0){
        	outKB = 2048;//默认2M
        }
        
        // Integer division rounds the size down to whole KB, so output up to 1023 bytes over the
        // limit still passes; with a 2048 limit, 2,098,175 bytes ends the loop.
        while ( baos.toByteArray().length / 1024 > outKB) { // 循环判断如果压缩后图片是否大于outKB,大于继续压缩        
            baos.reset();// 重置baos即清空baos
            options -= 10;// 每次都减少10
            if (options<0) options = 0 ;// 判断一下options,防止超出选值范围
            
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);// 将压缩后的图片保存到baos中            
            // Quality never goes below 30, so the result can still be larger than outKB when even
            // quality 30 is too big.
            if (options == 30) {// 如果减到30还是超出大小，则直接取30的
                break;
            }            
        }
         
        byte[] buffer  = baos.toByteArray();
       
        String base64str = Base64.encodeBase64String(buffer);         
        
        return base64str;
    }
	
	
	/** 
	 * 计算压缩比例值 
	 *  
	 * @param scale 
	 *            
	 * @return inSampleSize 
	 */
	private static int calculateInSampleSize(float scale) {
		int inSampleSize = 1;
		// Scales from 3 up to 6.5 map to 4, and from 6.5 up to 8 map to 8. Every other scale is
		// truncated, so 2.5 gives 2 and 10.7 gives 10.
		if (scale >= 3 && scale < 6.5) {
			inSampleSize = 4;
		} else if (scale >= 6.5 && scale < 8) {
			inSampleSize = 8;
		} else {
			inSampleSize = (int) scale;
		}
		return inSampleSize;
	}

	/**
     * 将bitmap保存为本地jpg图片
     * @param bitmap
     * @param name
     * @return
     */
    public static String saveBitmapToLoacte(Bitmap bitmap,String name){
       
        // mkdir creates only the last folder of the path; parent folders must already exist.
        File boxfile = new File(AppConfig.IMAGE_FOLDER);
        if (!boxfile.isDirectory()) {
            boxfile.mkdir();//创建父路径
        }
        String filePath =AppConfig.IMAGE_FOLDER +name; 
        File f = new File(filePath);
        // Any file with the same name is deleted first, so the new image replaces it.
        if (f.exists()) {
        	Log.i("photo", "本地已有图片 = "+name);
            f.delete();
        } 
        
        FileOutputStream fos = null;
        try {
               // The bitmap is written at JPEG quality 100; a FileNotFoundException gives null,
               // while runtime errors close the stream and are rethrown.
               fos = new FileOutputStream(filePath);
               bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);//保存
        } catch (FileNotFoundException e) {
               e.printStackTrace();
               return null;
        } catch (RuntimeException | Error e) {
               // 出错时先关闭流再抛出
               if(fos!=null){
                      try {
                            fos.flush();
                            fos.close();
                      } catch (IOException e1) {
                            e1.printStackTrace();
                      }
               }
               throw e;
        }
        if(fos!=null){
               try {
                     fos.flush();
                     fos.close();
               } catch (IOException e) {
                     e.printStackTrace();
                     // Null is returned when the file cannot be opened or the stream cannot be
                     // closed; otherwise the written path is returned.
                     return null;
               }
        }
        return filePath;
    }
    
    /**
    *将当前Bitmap保存到本地
    * @param bitmap 
    * @return
    */
   public static String saveCropImage(final Bitmap bitmap,final String ImageName) {
	   // Passes true for isClear.
	   return saveCropImage(bitmap,ImageName,true);	   
	  
   }
   /**
    *将当前Bitmap保存到本地
    * @param bitmap 
    * @return
    */
   public static String saveCropImage(final Bitmap bitmap,final String ImageName,final boolean isClear) {

       // A folder created here is new, so it skips the FileUtil.deleteFolderFile call; an existing
       // folder is passed to that call with false before the image is written.
       File boxfile = new File(AppConfig.CROP_IMAGE_FOLDER);
       if (!boxfile.isDirectory()) {
           boxfile.mkdir();//创建父路径
       }else{
    	   FileUtil.deleteFolderFile(AppConfig.CROP_IMAGE_FOLDER, false);//清空图片目录
       }

       String filePath = AppConfig.CROP_IMAGE_FOLDER+ImageName; 
       FileOutputStream fos = null;
       try {
              // Open and close failures are handled the same way as in saveBitmapToLoacte: null
              // for an unopenable file or a failed close, and rethrow after closing for runtime
              // errors.
              fos = new FileOutputStream(filePath);
              bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);//保存
       } catch (FileNotFoundException e) {
              e.printStackTrace();
              return null;
       } catch (RuntimeException | Error e) {
              // 出错时先关闭流再抛出
              if(fos!=null){
                     try {
                           fos.flush();
                           fos.close();
                     } catch (IOException e1) {
                           e1.printStackTrace();
                     }
              }
              throw e;
       }
       if(fos!=null){
              try {
                    fos.flush();
                    fos.close();
              } catch (IOException e) {
                    e.printStackTrace();
                    return null;
              }
       }
       return filePath;
   }
    
    /**
     * Builds a string of size random digits from 0 to 9, for example "4071" for size 4; a size of
     * zero or less gives an empty string.
     */
    private static String getRand(int size) {
        String val="";
        for(int i=0;i<size;i++){
        	val+=String.valueOf((int)(Math.random()*10));
        }

        return val;
    }
    
  
    
    	
    	
    	/**
	 * Base 64 String 转化为Bitmap
	 * 
	 * @param base64Data
	 * @return
	 */
	public static Bitmap base64ToBitmap(String base64Data) {
		Bitmap bitmap = null;
		try {
			// The input must carry a data URI prefix such as "data:image/png;base64,". Text with
			// no comma, or null, throws inside the try block and the method returns null. Bytes
			// that are not an image make decodeByteArray return null.
			byte[] bytes = android.util.Base64.decode(base64Data.split(",")[1],android.util.Base64.DEFAULT);
		    bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
		}catch (Exception e) {
			e.printStackTrace();
		}
	    return bitmap;
	}
	
	/**
	 *  Bitmap 转换为base64字符串
	 * @param bitmap
	 * @return
	 */
	public static String bitmapToBase64(Bitmap bitmap) {
		 String result = null;
		 ByteArrayOutputStream baos = null;
		 try {
		  if (bitmap != null) {
		   baos = new ByteArrayOutputStream();
		   // PNG is lossless, so the quality value of 100 has no effect.
		   bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
		   baos.flush();
		   baos.close();
		   byte[] bitmapByte = baos.toByteArray(); 
		   // The prefix makes the result readable by base64ToBitmap. The DEFAULT flag adds line
		   // breaks to long output.
		   result ="data:image/png;base64,"+android.util.Base64.encodeToString(bitmapByte, android.util.Base64.DEFAULT);
		  }
		 } catch (IOException e) {
		  e.printStackTrace();
		 } finally {
			 if (baos != null) {
				 try {
					 baos.flush();
					 baos.close();
				 } catch (IOException e) {
					 e.printStackTrace();
				 }
			 }
		 }
		 return result;
	}
  /**
 * 获取图片尺寸
 * @param bitmap
 * @return ImageSize
 * 
 */
public static ImageSize getImageSize(Bitmap bitmap){
      ImageSize s = new ImageSize();
      // A null or recycled bitmap gives a null ImageSize instead of an empty one.
      if(bitmap != null && !bitmap.isRecycled()){
             ByteArrayOutputStream out = new ByteArrayOutputStream();
             // The bitmap is encoded and then decoded with inJustDecodeBounds only to read back
             // its width and height.
             bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
             
             byte[] bytes = out.toByteArray();
             
             try {
                    out.close();
             } catch (IOException e) {
                    e.printStackTrace();
             }
            
             BitmapFactory.Options options = new BitmapFactory.Options();
              options.inJustDecodeBounds = true;
             
             BitmapFactory.decodeByteArray(bytes,0,bytes.length,options);

             int bitmapWidth = options.outWidth;
             int bitmapHeight = options.outHeight;
             
             int max = 400;
             int min = 150;
             
             // Integer division picks the branch. For 900x500, 2 > 1 and width is capped. For
             // 600x500, both sides give 1, so the height branch runs.
             if(bitmapWidth/max>bitmapHeight/max){
            	 
            	 // Example: 900x500 becomes 400 wide and 500*400/900 = 222 high.
            	 if(bitmapWidth >= max){
            		 s.setWidth(max);
            		 s.setHeight(bitmapHeight*max/bitmapWidth);
            	 }else{
            		 s.setWidth(bitmapWidth);
            		 s.setHeight(bitmapHeight);
            	 }
            	
            	 // This check uses the original height, not the scaled one. For 1200x100, the
            	 // first step gives 400x33; the height is then raised to 150, and the width
            	 // 1200*150/100 = 1800 is capped at 400, giving 400x150.
            	 if(bitmapHeight < min){
            		 s.setHeight(min);
            		 int w = (bitmapWidth*min/bitmapHeight);
            		 if(w > max){
            			 s.setWidth(max);
            		 }else{
            			 s.setWidth(w);
            		 }
            	 }
             }else{
            	 
            	 // Example: 300x1000 becomes 400 high and 300*400/1000 = 120 wide. The original
            	 // width of 300 is not below 150, so the size stays 120x400.
            	 if(bitmapHeight >= max){
            		 s.setHeight(max);
            		 s.setWidth(bitmapWidth*max/bitmapHeight);
            	 }else{
            		 s.setHeight(bitmapHeight);
            		 s.setWidth(bitmapWidth);
            	 }
            	
            	 if(bitmapWidth < min){
            		 s.setWidth(min);
            		 int h = (bitmapHeight*min/bitmapWidth);
            		 if(h > max){
            			 s.setHeight(max);
            		 }else{
            			 s.setHeight(h);
            		 }
            	 }
             }
             
             
      }else{
    	  s = null;
      }
      
      return s;
}
	
	
	 /**
     *  根据Uri获取图片的绝对路径
     * @param uri 图片的Uri
     * @return 该图片的绝对路径
     */
    public static String getRealPathFromUri(Context context, Uri uri) {
        Cursor cursor = null;
        try {
        	// Only the DATA column is requested, and the first row's value is returned. The cursor
        	// is closed in finally even when the query or lookup throws.
        	String[] proj = {MediaStore.Images.Media.DATA};  
        	cursor = context.getContentResolver().query(uri, proj, null, null, null); 
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA); 
            cursor.moveToFirst(); 
            return cursor.getString(column_index); 
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
    
    /**
     * 截屏
     * @param activity
     * @return
     */
	public static Bitmap onCut(Activity activity) {
		// 获取屏幕
		View dView = activity.getWindow().getDecorView();
		// The drawing cache holds the decor view's rendered pixels, from which the screenshot is
		// cut.
		dView.buildDrawingCache();
		Rect rect = new Rect();
		dView.getWindowVisibleDisplayFrame(rect);
		// The top of the visible display frame is taken as the status bar height.
		int statusBarHeights = rect.top;
		Display display = activity.getWindowManager().getDefaultDisplay();
		// 获取屏幕长和高
		int widths = display.getWidth();
		int heights = display.getHeight();
		// 去掉状态栏
		dView.setDrawingCacheEnabled(true);
		// Rows above statusBarHeights are cut off, so the bitmap keeps the full screen width and
		// the height minus the status bar.
		Bitmap bmp = Bitmap.createBitmap(dView.getDrawingCache(), 0, statusBarHeights, widths, heights - statusBarHeights);
		// The cache is released after the bitmap has been created from it.
		dView.destroyDrawingCache();
		return bmp;
	}
	
}
