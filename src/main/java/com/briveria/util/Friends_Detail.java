/*
 * Holds a friend's name, id and url as plain mutable strings, each with a getter and a setter; the
 * url accessors are named getFriend_Url and setFriend_Url.
 */
package com.briveria.util;

public class Friends_Detail {

    String friend_Name,friend_Id,url;
    
	 /**
	  * Arguments are taken in the order name, id, url.
	  */
	 public Friends_Detail(String frnd_Nmae,String frnd_Id,String url) {
		 
		 this.friend_Name = frnd_Nmae;
		 this.friend_Id = frnd_Id;
		 this.url =url;
	 }

		public void setFriend_Name(String frnd_Nmae) {
			this.friend_Name=frnd_Nmae;
			
		}
		public String getFriend_Name()
		{
			return friend_Name;
		}
		
		public String getFriend_Id() {
			
			return friend_Id;
			
		}
		public void setFriend_Id(String frnd_Id) {
			
			this.friend_Id=frnd_Id;
			
		}
		
		public String getFriend_Url() {
			
			return url;
			
		}
		
		public void setFriend_Url(String frnd_Url) {
			
			this.url=frnd_Url;
			
		}
		
		
}
