/*
 * Loads the calculator's settings from a bundled encrypted raw resource into shared mutable state.
 * decrypt turns the stream into bytes, and loadCalculatorData parses them as JSON, copies four fee
 * values and fills a firm list plus lookup maps of firms and platforms by id. The fields are
 * public vars on a singleton, so every reader sees the latest load. clearData resets the config,
 * list and maps but leaves the fee values as they were. loadCalculatorData must run before the
 * list, maps and fees hold anything loaded.
 */
package com.beldatra.tradecalculator.manager

import android.content.Context
import com.google.gson.Gson
import com.beldatra.tradecalculator.R
import com.beldatra.tradecalculator.schema.FirmData
import com.beldatra.tradecalculator.schema.FirmPlatformData
import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.nio.charset.Charset
import javax.crypto.Cipher
import javax.crypto.CipherInputStream
import javax.crypto.spec.SecretKeySpec
import org.json.JSONObject

object DataManager {

    //ETC

    private val gson = Gson()

    //Others

    private var config: JSONObject? = null

    //Trade Calc

    var tradeCalculatorData: MutableList<FirmData> = mutableListOf()
    /**
     * Keyed by firm id; when two firms share an id, this map keeps the later one while the list
     * holds both.
     */
    var tradeCalculatorFirmData: HashMap<Int, FirmData> = hashMapOf()
    /**
     * Keyed by platform id across all firms, so two firms with a platform of the same id leave
     * only the later platform here.
     */
    var tradeCalculatorPlatformData: HashMap<Int, FirmPlatformData> = hashMapOf()

    /**
     * These are filled from the config's fee keys. org.json optDouble gives NaN for a missing key,
     * and a load that yields no config leaves the previous values.
     */
    var HKExCharge = 0.0
    var SCFCharge = 0.0
    var FRCLevy = 0.0
    var stampFee = 0.0

    //Functions

    private fun decrypt(inputStream: InputStream, aesKey: String): ByteArray? {
        return try {
            // Skip the 4-byte header before the encrypted payload
            inputStream.read(ByteArray(4), 0, 4)

            val key = aesKey.toByteArray(Charset.forName("UTF-8"))
            val cipher = Cipher.getInstance("AES/ECB/PKCS7Padding")
            cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(key, "AES"))
            val cis = CipherInputStream(inputStream, cipher)
            // The loop copies whatever each read returns until read gives -1, so the output does
            // not depend on the buffer size.
            val buffer = ByteArray(8)
            val out = ByteArrayOutputStream()
            while (true) {
                val len = cis.read(buffer)
                if (len < 0) {
                    break
                } else {
                    out.write(buffer, 0, len)
                }
            }
            out.close()
            out.toByteArray()
        } catch (ex: Exception) {
            // Any failure, such as a wrong key or bad padding, returns null, which
            // loadCalculatorData turns into a null config.
            ex.printStackTrace()
            null
        }
    }

    private fun clearData() {
        config = null
        tradeCalculatorData.clear()
        tradeCalculatorFirmData.clear()
        tradeCalculatorPlatformData.clear()
    }

    //Getters

    fun indexOfFirmData(firmData: FirmData) =
        tradeCalculatorData.indexOf(firmData).run { if (this == -1) 0 else this }

    //Loaders

    fun loadCalculatorData(context: Context) {
        try {
            config =
                context.resources.openRawResource(R.raw.tradecalculator).use {
                    // The key is characters 2 to 17 of this object's package name, 16 in all, so
                    // moving the object to another package changes the key. use closes the raw
                    // stream once decryption finishes.
                    decrypt(it, DataManager.javaClass.`package`.name.substring(2, 18))
                }
                    ?.let { String(it, Charsets.UTF_8) }
                    ?.let(::JSONObject)

            // If decryption or parsing gave null, the fees are left untouched and the firms branch
            // below clears the list and maps.
            config?.let {
                HKExCharge = it.optDouble("HKEX_charge")
                SCFCharge = it.optDouble("SCF_charge")
                FRCLevy = it.optDouble("FRC_levy")
                stampFee = it.optDouble("stamp_fee")
            }

            val firms = config?.optJSONArray("firms")
            if (firms != null) {
                // The list and maps are cleared before refilling, so a reload does not duplicate
                // firms or keep dropped ones.
                tradeCalculatorData.clear()
                tradeCalculatorFirmData.clear()
                tradeCalculatorPlatformData.clear()
                val firmsLength = firms.length()
                if (firmsLength > 0) {
                    for (i in 0 until firmsLength) {
                        // getJSONObject throws when an entry is not an object, which sends control
                        // to the catch below.
                        val item = FirmData(firms.getJSONObject(i))
                        val platformLength = item.platforms.size
                        if (platformLength > 0) {
                            for (ii in 0 until platformLength) {
                                (item.platforms[ii]).run {
                                    tradeCalculatorPlatformData[id] = this
                                }
                            }
                        }
                        tradeCalculatorFirmData[item.id] = item
                        tradeCalculatorData.add(item)
                    }
                }
            } else clearData()
        } catch (ex: Exception) {
            // Any exception, including a malformed firm entry, clears the list and maps
            // after a partial fill.
            clearData()
        }
    }
}
