/*
 * Small file helpers: copying through NIO channels, creating a file along with its missing parent
 * directories, writing a bitmap as JPEG, deleting and checking existence. copyFile uses createFile
 * for its target, and deleteFile renames through renameToTemp before deleting. Failures come back
 * as -1, null or false instead of being thrown.
 */
package com.calsabex.driver.util;

import android.graphics.Bitmap;
import android.text.TextUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

/**
 * description - 文件操作工具类
 * 
 */
public class FileUtils {
	/**
	 * 复制文件
	 * 
	 * @param sourceFilePath 待copy文件
	 * @param targetFilePath copy文件
	 * @return 文件大小，失败时返回-1
	 */
	public static long copyFile(String sourceFilePath, String targetFilePath) {
		if (TextUtils.isEmpty(sourceFilePath) || TextUtils.isEmpty(targetFilePath)) {
			return -1;
		}
		File fileSrc = new File(sourceFilePath);
		if (!fileSrc.exists()) {
			return -1;
		}
		// Equal paths return the source length without opening an output stream, which would
		// otherwise truncate the file being read.
		if (sourceFilePath.equals(targetFilePath)) {
			return fileSrc.length();
		}
		// An existing target is reused; the FileOutputStream below truncates it before writing.
		File fileTarget = createFile(targetFilePath);
		if (fileTarget == null) {
			return -1;
		}

		FileChannel fcIn = null;
		FileChannel fcOut = null;
		try {
			fcIn = new FileInputStream(fileSrc).getChannel();
			fcOut = new FileOutputStream(fileTarget).getChannel();
			ByteBuffer bb = ByteBuffer.allocateDirect(4096);
			// Copies in 4096-byte chunks: a 10000-byte file is read as 4096, 4096 and 1808 bytes,
			// then read returns -1. flip makes the filled bytes ready for writing, and clear
			// resets the buffer for the next read.
			while (fcIn.read(bb) != -1) {
				bb.flip();
				fcOut.write(bb);
				bb.clear();
			}
			return fileSrc.length();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (null != fcIn) {
					fcIn.close();
				}
				if (null != fcOut) {
					fcOut.close();
				}
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		}

		return -1;
	}

	/**
	 * 将指定文件重命名为同目录下的"时间戳_tmp"文件，重命名失败时返回原文件
	 * 
	 * @param file 
	 * @return file
	 */
	private static File renameToTemp(File file) {
		String tempFilename = file.getParent() + "/" + System.currentTimeMillis()
				+ "_tmp";
		File tempFile = new File(tempFilename);
		// If the rename fails, the original file is returned, so the caller still deletes it under
		// its old name.
		if (file.renameTo(tempFile)) {
			return tempFile;
		}
		return file;
	}
	
	/**
	 * 创建文件
	 * @param filePath 文件路径
	 * @return 创建成功的文件
	 */
	public static File createFile(String filePath) {
		if (TextUtils.isEmpty(filePath)) {
			return null;
		}
		File file = new File(filePath);
		if (!file.getParentFile().exists()) {
			file.getParentFile().mkdirs();
		}
		try {
			// createNewFile returns false for a file that already exists, but that file is still
			// returned for use.
			file.createNewFile();
			return file;
		} catch (IOException e) {
			if (file.exists()) {
				file.delete();
			}
			return null;
		}
	}
	
	/**
	 * 将bitmap以JPEG格式保存到指定文件
	 * 
	 * @param bitmap 待保存bitmap
	 * @param filePath 文件保存地址
	 * @param recycle 保存完毕时是否释放bitmap
	 * @return 是否保存成功
	 */
	public static boolean saveBitmap(Bitmap bitmap, String filePath,
			boolean recycle) {
		if (null == bitmap || TextUtils.isEmpty(filePath)) {
			return false;
		}

		BufferedOutputStream os = null;
		try {
			os = new BufferedOutputStream(new FileOutputStream(filePath));
			// Quality 80 on the 0–100 JPEG scale; true is returned once compress returns without
			// throwing.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 80, os);
			return true;
		} catch (FileNotFoundException e) {
		} finally {
			if (os != null) {
				try {
					os.close();
				} catch (IOException e) {
				}
			}
			// Runs on success and on failure, so a caller passing recycle as true must not use the
			// bitmap afterwards.
			if (recycle) {
				bitmap.recycle();
			}
		}

		return false;
	}
  
    /**
     * 删除文件
     * 
     * @param filePath 源文件
     * @return  是否删除成功
     */
    public static boolean deleteFile(String filePath) {
    	if (TextUtils.isEmpty(filePath)) {
			return false;
		}
    	File file = new File(filePath);
    	if (file.exists()) {
			file = renameToTemp(file);
			return file.delete();
		} else {
			return false;
		}
    }
   
    /**
     * 判断文件是否存在
     * @param filePath 文件路径
     * @return 是否存在
     */
    public static boolean fileExists(String filePath) {
		return !TextUtils.isEmpty(filePath) && new File(filePath).exists();
	}
}
