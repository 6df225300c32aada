/*
 * Groups seven string constants, each holding its own name as its value, with an enum giving the
 * two order directions, Buy and Sell.
 */
package com.beldatra.tradecalculator;

public class Global
{
  public static final String PlatformID = "PlatformID";
  public static final String FirmID = "FirmID";
  public static final String Lot = "Lot";
  public static final String BuyPrice = "BuyPrice";
  public static final String SellPrice = "SellPrice";
  public static final String NumberOfLot = "NumberOfLot";
  public static final String EnableStamp = "EnableStamp";
  
  public enum PlaceOrderDirection
  {
    Buy, 
    Sell;
  }
}
