/*
 * Packs a directory tree into a zip archive and reads or writes whole files as bytes or text. zip
 * sets the static parentPath prefix first, and zipFile then walks the tree recursively, stripping
 * that prefix from each absolute path to name the entries, so zipFile relies on zip having set it.
 * The write helpers create the target directory when it is missing and replace the file's
 * contents. Failures are logged or printed rather than thrown, except in fullyReadFileToBytes,
 * which rethrows them.
 */
package com.garleza.utility;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class FileHelper {
	
	private static final int BUFFER_SIZE = 8192;
	private static String TAG = FileHelper.class.getName().toString(); 
	/**
	 * Prefix removed from every file's absolute path to form zip entry names; it is static, so it
	 * is shared across calls and is set again by zip before each traversal.
	 */
	private static String parentPath = "";

	/**
	 * Writes destinationPath/destinationFileName and returns true once the stream is closed, or
	 * logs and returns false on IOException. Example: with sourcePath "/sdcard/model" and
	 * includeParentFolder true, parentPath becomes "/sdcard/" and /sdcard/model/a.txt is stored as
	 * "model/a.txt"; with false, parentPath is "/sdcard/model" and the entry is "/a.txt".
	 */
	public static boolean zip(String sourcePath, 
								  String destinationPath, 
								  String destinationFileName, 
								  Boolean includeParentFolder){		
		
		File tempModelFolder = new File(destinationPath);
		// mkdir creates only the last path component, and its result is ignored, so a folder that
		// already exists is fine.
		tempModelFolder.mkdir();
	    
	    try { 
	    	
	    	// The trailing slash lets the file name be appended directly to the folder path.
	    	if (!destinationPath.endsWith("/"))
	    		destinationPath += "/";
	    	
	    	String modelName = destinationFileName;	    	
	    
	        FileOutputStream fileOuputStream = new FileOutputStream(destinationPath+modelName); 
	        ZipOutputStream zipOutputStream = new ZipOutputStream(new BufferedOutputStream(fileOuputStream));
	        
	        // includeParentFolder is a boxed Boolean, so a null value throws NullPointerException
	        // on unboxing.
	        if(includeParentFolder){	    	
		    	File parentFolder = new File(sourcePath);
		    	String s = parentFolder.getParent();		    	 
		    	parentPath = s+"/";	
	        }else{
	        	parentPath = sourcePath;
	        }
	        
	        zipFile(zipOutputStream, sourcePath); 
	             	
	        zipOutputStream.close();                
	        
	        return true;
	    } catch (IOException ioe) {
	    	Log.d(TAG, ioe.getMessage());	    	
	    	return false;
	    }		
	}
	
	/**
	 * Depth-first walk: each regular file becomes one entry whose bytes are copied in BUFFER_SIZE
	 * chunks, and each subdirectory is recursed into, so empty directories produce no entry.
	 * listFiles returns null when sourcePath is not a readable directory, which makes the loop
	 * throw.
	 */
	private static void zipFile(ZipOutputStream zipOutputStream, String sourcePath) throws IOException {
	    File folder = new File(sourcePath); 
	        
	    for (File file : folder.listFiles()) {
	
            if (!file.isDirectory()) { // check for sub-folder
	        	
	        	byte[] buffer = new byte[BUFFER_SIZE];
	        	
               FileInputStream fileInputStream = new FileInputStream(file.getPath());
	    	   BufferedInputStream bufferedInputStream = new BufferedInputStream(fileInputStream, BUFFER_SIZE);
	
	           // entry name is the path relative to the zip root
	           String s = file.getAbsolutePath().replace(parentPath, "");	           
	           ZipEntry zipEntry = new ZipEntry(s);    
	           
	           // putNextEntry closes any entry still open, so no explicit closeEntry is needed
	           // between files.
	           zipOutputStream.putNextEntry(zipEntry);
	           
	           int n;
	           // read returns -1 at end of stream and may return fewer bytes than the buffer
	           // holds, so only the first n bytes are written.
	           while ((n = bufferedInputStream.read(buffer, 0, BUFFER_SIZE)) != -1){
	        	   zipOutputStream.write(buffer, 0, n); 
	           }            
	            	
	           bufferedInputStream.close();
	            
            }else{                
               String path = file.getPath(); 
               zipFile(zipOutputStream, path);
            }
	    }
	}
	
	
	// Reads the whole file, repeating reads until every byte has arrived
	public static byte[] fullyReadFileToBytes(File f) throws IOException 
	{	  
	   int size = (int)f.length();
	   byte[] bytes = new byte[size];
	   byte[] tmpBuff = new byte[size];
	   FileInputStream fis= new FileInputStream(f);
	   try 
	   {	      	             
	      // A single read may return fewer bytes than requested. Later reads go into tmpBuff and
	      // are copied to offset size - remain; for example, with size 10 and a first read of 6,
	      // remain is 4 and the next 4 bytes land in bytes[6..9].
	      int read = fis.read(bytes, 0, size);
	      
	      if (read < size) 
	      {
	         int remain = size - read;
	         while (remain > 0)
	         {
	            read = fis.read(tmpBuff, 0, remain);
	            System.arraycopy(tmpBuff, 0, bytes, size - remain, read);
	            remain -= read;
	         }
	      }
	   }  
	   catch (IOException e)
	   {      
	     // The exception is rethrown unchanged; the finally block closes the stream on both paths.
	     throw e;
	   } 
	   finally {      
	     fis.close();
	   }
	   
	   return bytes;
	}
	
	
	
	/**
	 * Replaces the file's contents with data, encoded through OutputStreamWriter with the platform
	 * default charset; any exception is logged, not thrown.
	 */
	public static void writeText(String FilePath, String FileName , String data) {
        try{
            File dir;            
            dir = new File(FilePath);
             
            // exists() short-circuits, so mkdirs runs only for a missing directory; if mkdirs
            // fails, nothing is written and nothing is logged.
            if (dir.exists() || dir.mkdirs()) 
            {            
                File myFile = new File(FilePath,FileName);  
                if (!myFile.exists()) 
                   myFile.createNewFile();

                FileOutputStream fOut = new FileOutputStream(myFile);
                OutputStreamWriter myOutWriter =new OutputStreamWriter(fOut);
                myOutWriter.write(data);
                // Closing the writer flushes its buffered characters into fOut before fOut is
                // closed.
                myOutWriter.close();
                fOut.close();
            }
		}
		catch(Exception e){
			Log.e(TAG, e.getMessage());
		}	 
	}
	
	
	/**
	 * Same flow as writeText, but writes the raw bytes.
	 */
	public static void writeByteArray(String FilePath, String FileName , byte[] array) {
        try{
            File dir;            
            dir = new File(FilePath);
             
            if (dir.exists() || dir.mkdirs()) 
            {            
                File myFile = new File(FilePath,FileName);  
                if (!myFile.exists()) 
                   myFile.createNewFile();

                FileOutputStream fOut = new FileOutputStream(myFile);
                
                fOut.write(array);
                fOut.close();
                
            }
		}
		catch(Exception e){
			Log.e(TAG, e.getMessage());
		}	 
	}
	
	/**
	 * Sizes the buffer from the file length and fills it with one read. It returns null after
	 * printing a stack trace or logging the error when anything fails.
	 */
	public static byte[] readByteArray(String FilePath, String FileName){
		
	    try{
		    File file = new File(FilePath, FileName);
		
			int count = (int)file.length();
			byte[] result = new byte[count];
		
		    try {
		        BufferedInputStream bis = new BufferedInputStream(new FileInputStream(file));
		        
		        bis.read(result, 0, result.length);
		        bis.close();
		        
		        return result;
		    } catch (FileNotFoundException e) {
		        e.printStackTrace();
		    } catch (IOException e) {
		        e.printStackTrace();
		    }
		}catch(Exception e)
    	{
    		Log.e(TAG, e.getMessage());
    	}		
	    
	    return null;
	}	 

}
