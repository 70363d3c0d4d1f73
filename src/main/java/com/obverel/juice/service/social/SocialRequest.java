package com.obverel.juice.service.social;

/**
 * Payload of the social reads that ask for one social id of one application.
 */
public class SocialRequest
{
	private String socialId;
	/**
	 * This is a primitive, so an applicationPk that was never set is written as 0 rather than left
	 * out.
	 */
	private int applicationPk;

	public String getSocialId()
	{
		return socialId;
	}

	public void setSocialId(String socialId)
	{
		this.socialId = socialId;
	}

	public int getApplicationPk()
	{
		return applicationPk;
	}

	public void setApplicationPk(int applicationPk)
	{
		this.applicationPk = applicationPk;
	}
}
