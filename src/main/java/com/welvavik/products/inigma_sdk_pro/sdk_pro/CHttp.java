/*
 * Runs one request on a background thread and races it against a 60-second timeout thread. The
 * outcome goes to an Observer as bytes, or as null on failure, timeout or a null address. Each
 * thread stores its id in a field and may report only while that id is still there. Whichever
 * thread finishes first clears the other's id, and Notify and Stop clear both. Notify runs under
 * SDK.sync, on the caller's thread or on either worker.
 */
package com.welvavik.products.inigma_sdk_pro.sdk_pro;

import java.io.InputStream;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;

// ----------------------------------------------------------------------------------------------------------------------------------------
// CHttp
// ----------------------------------------------------------------------------------------------------------------------------------------
public class CHttp
{
	public interface Observer
	{
		public void HttpResults(byte[] r);
	};
	
	/**
	 * In seconds; multiplied by 1000 for Thread.sleep.
	 */
	final static int LICENSE_TIME_OUT = 60;
	
	Observer observer;	
	
	Thread wrthread = null;
	long   wrid     = 0;
	
	Thread tothread = null;
	long   toid     = 0;
	
	public CHttp(Observer o) 
	{
		observer = o; 
	}
    
    public void Request(final String Caddress)
    {    
    	// Cancels any earlier request by clearing its ids, so its threads can no longer report.
    	Stop();
    	
    	if( Caddress == null )
		{
			Notify(null);
			return;
		}
    	
    	try
    	{
    		// http request ------------------------------------------------------------------------------------------------------------------------------
    		wrthread = new Thread()
    		{
    			@Override
    			public void run() 
    			{    		
    				String r = null;
    				
    				try
					{
    					r = HTTPGET(Caddress);
				    }
				    catch(final Throwable t) {}
    				
    			    // Clearing the timeout's id makes the timeout thread's later check fail, since
    			    // Java thread ids are positive and never 0.
    			    toid     = 0;
    				tothread = null;
    				
    				// Reports only if Stop or the timeout has not cleared this thread's id in the
    				// meantime.
    				if( wrid == Thread.currentThread().getId() )
    					Notify(r);
    			} 				    			
    		};    
    		
    		wrid = wrthread.getId();
    		wrthread.start();
    		
    		// timeout watch ------------------------------------------------------------------------------------------------------------------------------
    		tothread = new Thread()
    		{
    			@Override
    			public void run() 
    			{
    				try 
    				{
						// Nothing interrupts this sleep. After a request finishes early, this
						// thread still sleeps out the full time but then stays silent.
						Thread.sleep(LICENSE_TIME_OUT*1000);
					} 
    				catch (InterruptedException e) 
					{
						e.printStackTrace();
					}
    				
    				wrid     = 0;
    				wrthread = null;
    				
    				if( toid == Thread.currentThread().getId() )
    					Notify(null);    				
    			} 				    			
    		};    
    		
    		toid = tothread.getId();
    		tothread.start();
    	}
    	catch( final Throwable t )
    	{
			Notify(null);
    	}
    }
    
    /**
     * Sends a POST to the address and reads the response body in 256-byte chunks into a string.
     * Returns that string, or prints the error and returns null.
     */
    String HTTPGET(final String Caddress)
    {
		String result = null;
		try
		{			
			// Client
			HttpClient         C = new DefaultHttpClient();
			StringBuffer responses = new StringBuffer();
			
			// Http
			HttpPost method = new HttpPost(Caddress);
			
			// Request
			HttpResponse httpResponse = C.execute(method);
			
			// Response
			InputStream ins = httpResponse.getEntity().getContent();			
			httpResponse.getEntity().getContentLength();
			byte[] buffer  = new byte[256];
			int    lr;
			while((lr = ins.read(buffer)) != -1)
			   responses.append(new String(buffer,0,lr));
			ins.close();
			result = responses.toString();
		}
		catch(final Throwable t) 
		{ 
			System.out.println(t);  
		}
		
		return result;
    }
    
    public void Stop()
    {
    	wrid     = 0;
    	wrthread = null;
    	
    	toid     = 0;
    	tothread = null;
    }
    
    void Notify(final String a)
    { 
    	// Calls Stop first so neither thread of this request can report again. The string is then
    	// encoded with the platform default charset before the observer gets it.
    	synchronized(SDK.sync)
		{			
    		Stop();
    		
    		byte[] results = null;
    		if( a != null )
    			results = a.getBytes();

    		observer.HttpResults(results);    		
  		}
   }
};
