package com.oblavel.univercellclub;

import java.io.InputStream;
import java.io.OutputStream;

public class Utils
{

    //This function will copy the contents of an InputStream to an OutputStream
    public static void CopyStream(InputStream is, OutputStream os)
    {
        final int buffer_size=1024;
        // Any exception stops the copy silently, and neither stream is closed here.
        try
        {
            byte[] bytes=new byte[buffer_size];
            while(true)
            {
                //Read bytes from input stream

                int count=is.read(bytes, 0, buffer_size);
                // -1 marks the end of the stream. A read can return fewer than 1024 bytes, so only
                // count bytes are written.
                if(count==-1)
                    break;

                //Write bytes to output stream
                os.write(bytes, 0, count); }  }
        catch(Exception ex){}
    }
}
