/*
 * Decodes binary payloads into the app's model objects (refill context, refill progress, pricings,
 * vehicle description, capability flags) through static helpers and keeps no state between calls.
 * Each decoder moves a cursor i through a fixed field layout, cuts sub-arrays with slice or
 * Arrays.copyOfRange, and turns the raw integers into enums or scaled floats. Both cutting helpers
 * zero-fill positions past the end of the input. Multi-byte integers are little-endian, while
 * 8-byte timestamps and int64fromByteArray are big-endian.
 */
package com.calnorex.mobile.app.api.ble;

import com.calnorex.mobile.app.api.constants.BillingMethod;
import com.calnorex.mobile.app.api.constants.PaymentCurrency;
import com.calnorex.mobile.app.api.constants.RefillEndType;
import com.calnorex.mobile.app.api.constants.VehicleBrand;
import com.calnorex.mobile.app.api.constants.VehicleBrandModel;
import com.calnorex.mobile.app.api.constants.VehicleNature;
import com.calnorex.mobile.app.api.pojo.Capabilities;
import com.calnorex.mobile.app.api.pojo.EnergyType;
import com.calnorex.mobile.app.api.pojo.Pricing;
import com.calnorex.mobile.app.api.pojo.RefillContext;
import com.calnorex.mobile.app.api.pojo.RefillProgress;
import com.calnorex.mobile.app.api.pojo.SessionState;
import com.calnorex.mobile.app.api.pojo.SessionStateEnum;
import com.calnorex.mobile.app.api.pojo.VehicleDescription;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class BLEDataMapper {

	/*
	 * UTILITIES
	 */

	public static int uint16fromByteArray(byte[] bytes) {
		// Little-endian: bytes[0] is the low byte, so {0x34, 0x12} gives 0x1234 = 4660; only the
		// first two bytes are read.
		int result = 0;
		result |= (bytes[0] & 0xFF) << (8*0);
		result |= (bytes[1] & 0xFF) << (8*1);
		return result;
	}

	/**
	 * Little-endian over the first four bytes; the result is an int, so a last byte of 0x80 or
	 * more gives a negative value.
	 */
	public static int uint32fromByteArray(byte[] bytes) {
		int result = 0;
		result |= (bytes[0] & 0xFF) << (8*0);
		result |= (bytes[1] & 0xFF) << (8*1);
		result |= (bytes[2] & 0xFF) << (8*2);
		result |= (bytes[3] & 0xFF) << (8*3);
		return result;
	}

	/**
	 * Big-endian, unlike the 16- and 32-bit readers: bytes[0] becomes the most significant byte of
	 * the long.
	 */
	public static long int64fromByteArray(byte[] bytes) {
		long result = 0;
		result |= (long)((bytes[0] & 0xFF)) << (8*7);
		result |= (long)(bytes[1] & 0xFF) << (8*6);
		result |= (long)(bytes[2] & 0xFF) << (8*5);
		result |= (long)(bytes[3] & 0xFF) << (8*4);
		result |= (long)(bytes[4] & 0xFF) << (8*3);
		result |= (long)(bytes[5] & 0xFF) << (8*2);
		result |= (long)(bytes[6] & 0xFF) << (8*1);
		result |= (long)(bytes[7] & 0xFF) << (8*0);
		return result;
	}

	/**
	 * Copies bytes[from, to) into a new array of length to - from, and positions past the end of
	 * the input stay zero; e.g. a 5-byte input sliced from 3 to 7 yields its last two bytes
	 * followed by two zeros, and a from at or beyond the end yields all zeros.
	 */
	private static byte[] slice(byte[] bytes, int from, int to) {
		byte[] out = new byte[to - from];
		if(from < bytes.length) System.arraycopy(bytes, from, out, 0, Math.min(to, bytes.length) - from);
		return out;
	}

	/**
	 * Reads 8 bytes at start as a big-endian signed millisecond count, since BigInteger uses two's
	 * complement; a zero or negative count gives null instead of a date.
	 */
	public static Date dateFromByteArray(byte[] bytes, int start) {
		byte[] data = slice(bytes, start, start+8); // UNIX UTC in milliseconds
		BigInteger bi = new BigInteger(data);
		long ts = bi.longValue();
		if(ts > 0) {
			Calendar cal = Calendar.getInstance();
			cal.setTimeInMillis(ts);
			return cal.getTime();
		}
		else return null;
	}

	/**
	 * Keeps only the low 8 bits of value, so 0x1FF becomes the single byte 0xFF.
	 */
	public static byte[] dataFromInteger(Integer value) {
		return new byte[] {value.byteValue()};
	}

	/**
	 * Reads bytes[0] as 0 to 255, e.g. the byte -1 gives 255.
	 */
	public static int getUnsignedInt8(byte[] bytes) {
		return (bytes[0] & 0xFF) << (8*0);
	}

	/**
	 * Bits 0 to 3 of flags map to unlock, start, stop and nozzle position, and higher bits are
	 * ignored; flags 0x05 enables unlock and stop only.
	 */
	public static Capabilities capabilities(int flags) {
		Capabilities capabilities = new Capabilities();
		boolean unlock = (flags & (1 << 0)) == (1 << 0);
		boolean start = (flags & (1 << 1)) == (1 << 1);
		boolean stop = (flags & (1 << 2)) == (1 << 2);
		boolean nozzlePosition = (flags & (1 << 3)) == (1 << 3);
		capabilities.setUnlock(unlock);
		capabilities.setStart(start);
		capabilities.setStop(stop);
		capabilities.setNozzlePosition(nozzlePosition);
		return capabilities;
	}

	/**
	 * Fixed 12-byte header: state index, 8-byte big-endian start time in ms, 2-byte timeout in
	 * seconds and a payment flag; shorter input reads as if zero-padded.
	 */
	public static RefillContext refillContext(byte[] bytes) {
		RefillContext context = new RefillContext();

		int i = 0;

		// Each i = i+1 inside the call is evaluated after the old i is passed as from, so one
		// expression reads a field and moves the cursor past it.
		int sessionStateValue = getUnsignedInt8(slice(bytes, i , i= i+1));
		byte[] timestampData = slice(bytes, i , i= i+8); // UNIX UTC in milliseconds
		BigInteger bi = new BigInteger(timestampData);
		long timestamp = bi.longValue();
		int timeout = uint16fromByteArray(slice(bytes, i , i= i+2));
		int paymentRequired = getUnsignedInt8(slice(bytes, i , i= i+1));

		SessionState state = new SessionState();
		SessionStateEnum[] states = SessionStateEnum.values();
		// A state value outside the enum leaves the name unset instead of failing.
		if(sessionStateValue < states.length) state.setName(states[sessionStateValue].name());
		state.setStartedAt(timestamp);
		// The timeout is converted to ms and added to the start, e.g. start 1000000 and timeout 30
		// give 1030000; even 65535 * 1000 fits in an int. A zero timeout leaves it unset.
		if(timeout > 0) state.setTimeout(timestamp + timeout*1000);
		context.setState(state);
		context.setRequirePaymt(paymentRequired == 1);

		// The 21-byte extended block (energy, energy subtype, attempt, start and end dates, two
		// flags) is decoded only when bytes follow the header.
		if(bytes.length > i) {
			int energyRawValue = getUnsignedInt8(slice(bytes, i , i= i+1));
			int energyRawTypeValue = getUnsignedInt8(slice(bytes, i , i= i+1));

			int attempt = getUnsignedInt8(slice(bytes, i , i= i+1));
			Date start = dateFromByteArray(bytes, i); i= i+8;
			Date end = dateFromByteArray(bytes, i); i= i+8;

			boolean hasStarted = getUnsignedInt8(slice(bytes, i , i= i+1)) == 0x01;
			boolean canRetry = getUnsignedInt8(slice(bytes, i , i= i+1)) == 0x01;
			context.setEnergy(EnergyType.extractEnergy(energyRawValue));
			EnergyType energyType = new EnergyType();
			energyType.setName(EnergyType.extractName(energyRawValue, energyRawTypeValue));
			context.setEnergyType(energyType);

			context.setAttempt(attempt);
			context.setStart(start);
			context.setEnd(end);
			context.setHasStarted(hasStarted);
			context.setCanRetry(canRetry);

			// End type and end error are optional trailing fields, each decoded only if input
			// remains.
			if(bytes.length > i) {
				int endTypeValue = uint16fromByteArray(Arrays.copyOfRange(bytes, i , i= i+2));
				context.setEndType(RefillEndType.byRawValue(endTypeValue));
			}

			if(bytes.length > i) {
				int endErrorValue = getUnsignedInt8(Arrays.copyOfRange(bytes, i , i= i+1));
				context.setEndError(endErrorValue == 0x01);
			}
		}

		return context;
	}

	/**
	 * Layout: progress, quantity and price, then a mask byte that selects either 10 bytes of
	 * vehicle data or 4 bytes of local data, then quantity, total price and time, for 31 or 25
	 * bytes in all.
	 */
	public static RefillProgress refillProgress(byte[] bytes) {
		int i = 0;
		RefillProgress progress = new RefillProgress();

		// Hundredths become a float, e.g. the bytes 0x10 0x27 read as 10000 and give 100.0.
		float p = (float)uint16fromByteArray(Arrays.copyOfRange(bytes, i , i= i+2)) / 100;
		int q = uint32fromByteArray(Arrays.copyOfRange(bytes, i , i= i+4));
		float tp = (float)uint32fromByteArray(Arrays.copyOfRange(bytes, i , i= i+4)) / 100;

		int udMask = getUnsignedInt8(Arrays.copyOfRange(bytes, i, i = i+1));

		Float temp, press, soc, vQ, vTemp, vPress;
		// Fields of the branch not taken stay null, so the setters below record them as absent.
		temp = press = soc = vQ = vTemp = vPress = null;
		if(udMask == 0x01) { // vehicle-side data
			vTemp = new Float((float)uint16fromByteArray(Arrays.copyOfRange(bytes, i , i= i+2)) / 100);
			vPress = new Float((float)uint16fromByteArray(Arrays.copyOfRange(bytes, i , i= i+2)) / 100);
			soc = new Float((float)uint16fromByteArray(Arrays.copyOfRange(bytes, i , i= i+2)) / 100);
			// Vehicle quantity is scaled by 1000, not by 100 like the other values.
			vQ = new Float((float)uint32fromByteArray(Arrays.copyOfRange(bytes, i , i= i+4)) / 1000);
		}
		else {
			temp = new Float((float)uint16fromByteArray(Arrays.copyOfRange(bytes, i , i= i+2)) / 100);
			press = new Float((float)uint16fromByteArray(Arrays.copyOfRange(bytes, i , i= i+2)) / 100);
		}

		int quantity = uint32fromByteArray(Arrays.copyOfRange(bytes, i , i= i+4));
		float totalPrice = (float)uint32fromByteArray(Arrays.copyOfRange(bytes, i , i= i+4)) / 100;
		int refillTime = uint16fromByteArray(Arrays.copyOfRange(bytes, i , i= i+2));

		progress.setEstimatedFuelingTime(refillTime);
		progress.setLocalPressure(press);
		progress.setLocalTemperature(temp);
		progress.setPrice(tp);
		progress.setProgress(p);
		progress.setQuantity(q);
		progress.setSoc(soc);
		progress.setTotalPrice(totalPrice);
		progress.setTotalQuantity(quantity);
		progress.setVehiclePressure(vPress);
		progress.setVehicleQuantity(vQ);
		progress.setVehicleTemperature(vTemp);
		return progress;
	}

	public static List<Pricing> pricings(byte[] bytes) {
		List<Pricing> pricings = new ArrayList<>();
		// Consumes 9-byte records until the input ends; an empty array gives an empty list, and a
		// short final record is zero-padded by copyOfRange.
		for(int i=0; i < bytes.length;) {
			Pricing p = pricing(Arrays.copyOfRange(bytes, i , i= i+9));
			pricings.add(p);
		}
		return pricings;
	}

	/**
	 * Layout of one 9-byte record: price in hundredths (4 bytes), currency code (2), then billing
	 * method, energy and energy subtype (1 each).
	 */
	public static Pricing pricing(byte[] bytes) {
		Pricing pricing = new Pricing();

		int i = 0;
		float price = (float)uint32fromByteArray(Arrays.copyOfRange(bytes, i , i= i+4)) / 100;
		int currencyRawValue = uint16fromByteArray(Arrays.copyOfRange(bytes, i , i= i+2));
		int billingMethodRawValue = getUnsignedInt8(Arrays.copyOfRange(bytes, i , i= i+1));
		int energyRawValue = getUnsignedInt8(Arrays.copyOfRange(bytes, i , i= i+1));
		int energyRawTypeValue = getUnsignedInt8(Arrays.copyOfRange(bytes, i , i= i+1));

		EnergyType type = new EnergyType();
		type.setName(EnergyType.extractName(energyRawValue, energyRawTypeValue));

		BillingMethod bm = BillingMethod.byRawValue(billingMethodRawValue);
		PaymentCurrency pc = PaymentCurrency.byRawValue(currencyRawValue);

		pricing.setPrice(price);
		pricing.setCurrency(pc.getIsoString());
		pricing.setBillingMethod(bm);
		pricing.setEnergyType(type);

		return pricing;
	}

	/**
	 * Example: the bytes {n, 0x03, 0x02} give brand 3 and model 0x0203 = 515.
	 */
	public static VehicleDescription vehicleDescription(byte[] bytes) {
		VehicleDescription vd = new VehicleDescription();

		int i = 0;
		VehicleNature vn = VehicleNature.byRawValue(getUnsignedInt8(Arrays.copyOfRange(bytes, i , i= i+1)));
		VehicleBrand vb = VehicleBrand.byRawValue(getUnsignedInt8(Arrays.copyOfRange(bytes, i , i= i+1)));
		// the model value overlaps the brand byte
		VehicleBrandModel vbm = VehicleBrandModel.byRawValue(uint16fromByteArray(Arrays.copyOfRange(bytes, 1 , 3)));

		vd.setNature(vn);
		vd.setBrand(vb);
		vd.setModel(vbm);

		return vd;
	}
}
