/*
 * Jackson data holder for one comment as the social web service sends and receives it, with a
 * getter and setter per field so ObjectMapper can bind it in both directions; JSON properties it
 * has no field for are skipped rather than failing the read.
 */
package com.obverel.juice.service.social;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.obverel.juice.model.Application;
import com.obverel.juice.model.Customer;
import com.obverel.juice.model.Review;

/**
 * A comment as the social web service carries it: a picture comment is a text of the form
 * "$i{pictureId}", which SocialManagerImpl turns into a picture Comment.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SocialWebServiceComment
{
	/**
	 * Boxed, so a body without pk leaves it null instead of 0.
	 */
	private Integer pk;
	private String socialId;
	private String text;
	/**
	 * Epoch milliseconds.
	 */
	private long date;
	private String lang;
	private Customer customer;
	private Application application;
	/**
	 * Nested model objects bound from nested JSON objects; any one absent from the body stays
	 * null.
	 */
	private Review review;

	public Integer getPk()
	{
		return pk;
	}

	public void setPk(Integer pk)
	{
		this.pk = pk;
	}

	public String getSocialId()
	{
		return socialId;
	}

	public void setSocialId(String socialId)
	{
		this.socialId = socialId;
	}

	public String getText()
	{
		return text;
	}

	public void setText(String text)
	{
		this.text = text;
	}

	public long getDate()
	{
		return date;
	}

	public void setDate(long date)
	{
		this.date = date;
	}

	public String getLang()
	{
		return lang;
	}

	public void setLang(String lang)
	{
		this.lang = lang;
	}

	public Customer getCustomer()
	{
		return customer;
	}

	public void setCustomer(Customer customer)
	{
		this.customer = customer;
	}

	public Application getApplication()
	{
		return application;
	}

	public void setApplication(Application application)
	{
		this.application = application;
	}

	public Review getReview()
	{
		return review;
	}

	public void setReview(Review review)
	{
		this.review = review;
	}
}
