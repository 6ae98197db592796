/*
 * Data holder for one result of DatabaseHandler.getAllContacts: a row number, a sign text, a
 * station label, and the numbers of the current and upcoming rows that ElmeBexActivity looks up
 * again.
 */
package elmebex.findyourfate.com;

public class Contact {

	int _id;
	int _upid;
	/**
	 * Stays 0 unless set; getAllContacts sets it only for rows whose station code is not SD.
	 */
	int _nowid;
	String _sign;
	/**
	 * Set only by the constructors; no getter reads it.
	 */
	String _time2;
	String _station;
	
	public Contact()
	{
		
	}
	
	public Contact(int id, int upid,int nowid, String sign, String time2)
	{
		this._id = id;
		this._upid=upid;
		this._nowid = nowid;
		this._sign = sign;
		this._time2 = time2;
	}
	
	/**
	 * Leaves all ids at 0 and the station null.
	 */
	public Contact( String sign, String time2)
	{
		
		this._sign = sign;
		this._time2 = time2;
	}

	public int getnowsno() {
		return this._nowid;
	}
	/**
	 * set now id
	 */
	public void setnowsno(int nowSno) {
		
		this._nowid=nowSno;
	}
	/**
	 * get id
	 */
	public int getSno() {
		return this._id;
	}
	/**
	 * set id
	 */
	public void setSno(int sno) {
	
		this._id=sno;
	}
	
	
	public int getupSno() {
		return this._upid;
	}
	/**
	 * set upcoming id
	 */
	public void setupSno(int upSno) {
	
		this._upid=upSno;
	}

	/**
	 * get sign
	 */
	public String getSign() {
		return this._sign;
	}
	/**
	 * set sign
	 */
	public void setSign(String sign) {
		
		this._sign=sign;
	}
	
	
	public String getStation() {
		return this._station;
	}
	/**
	 * set station
	 */
	public void setStation(String station) {
		
		this._station=station;
	}


}
