/*
 * Builds named elliptic-curve parameter sets on demand and indexes them by object identifier and
 * by name. Each public CurveProvider field wraps a create() method that reads its constants from
 * StringTable. That method builds either a prime-field or a binary-field curve, decodes a point on
 * it, and packs the curve, point, order, cofactor and an optional byte array into a new
 * EcPrivateKey. The static initializer registers every provider under a name and an
 * ObjectIdentifier in three shared Hashtables. Lookups run name to identifier to provider, and a
 * miss at any step returns null.
 */
package unnamed;

import cn.wind.smjce.util.TextUtil;

import app.license.StringTable;

import java.math.BigInteger;
import java.util.Hashtable;

public class CurveRegistry
{
    /**
     * On every call, create() parses every constant again and returns a new curve and
     * EcPrivateKey; nothing is kept between calls.
     */
    public static CurveProvider primeCurveA = new CurveProvider()
    {
        @Override
        public EcPrivateKey create()
        {
            // The prime is parsed in base 10, while the coefficients, order and point are hex; a
            // string in the wrong radix throws NumberFormatException here.
            BigInteger prime = new BigInteger(StringTable.get(5041));
            BigInteger curveA = new BigInteger(StringTable.get(5042), 16);
            BigInteger curveB = new BigInteger(StringTable.get(5043), 16);
            EllipticCurve curve = new EllipticCurve.PrimeCurve(prime, curveA, curveB);

            // The point bytes can only be decoded once the curve exists, because decodePoint is
            // called on that curve.
            byte[] gxy = HexCodec.decode(StringTable.get(5044));
            CurvePoint point = curve.decodePoint(gxy);

            BigInteger order = new BigInteger(StringTable.get(5045),16);

            // The fourth argument is a cofactor of 1, and the last is a byte array decoded from
            // entry 5046.
            return new EcPrivateKey(
                curve,
                point,
                order,
                BigInteger.valueOf(1),
                HexCodec.decode(StringTable.get(5046))
            );
        }
    };

    /**
     * Built the same way as primeCurveA but from entries 5179 to 5184: prime in decimal,
     * everything else in hex, cofactor 1, and a trailing byte array from 5184.
     */
    public static CurveProvider primeCurveB = new CurveProvider()
    {
        @Override
        public EcPrivateKey create()
        {
            BigInteger prime = new BigInteger(StringTable.get(5179));
            BigInteger curveA = new BigInteger(StringTable.get(5180), 16);
            BigInteger curveB = new BigInteger(StringTable.get(5181), 16);
            EllipticCurve curve = new EllipticCurve.PrimeCurve(prime, curveA, curveB);

            byte[] gxy = HexCodec.decode(StringTable.get(5182));
            CurvePoint point = curve.decodePoint(gxy);

            BigInteger order = new BigInteger(StringTable.get(5183),16);

            return new EcPrivateKey(
                curve,
                point,
                order,
                BigInteger.valueOf(1),
                HexCodec.decode(StringTable.get(5184))
            );
        }
    };

    /**
     * Built the same way as primeCurveA from entries 5047 to 5052, which directly follow
     * primeCurveA's block, with its trailing bytes from 5052.
     */
    public static CurveProvider primeCurveC = new CurveProvider()
    {
        @Override
        public EcPrivateKey create()
        {
            BigInteger prime = new BigInteger(StringTable.get(5047));
            BigInteger curveA = new BigInteger(StringTable.get(5048), 16);
            BigInteger curveB = new BigInteger(StringTable.get(5049), 16);
            EllipticCurve curve = new EllipticCurve.PrimeCurve(prime, curveA, curveB);

            byte[] gxy = HexCodec.decode(StringTable.get(5050));
            CurvePoint point = curve.decodePoint(gxy);

            BigInteger order = new BigInteger(StringTable.get(5051),16);

            return new EcPrivateKey(
                curve,
                point,
                order,
                BigInteger.valueOf(1),
                HexCodec.decode(StringTable.get(5052))
            );
        }
    };

    /**
     * Built the same way as primeCurveA from entries 5302 to 5307; the point comes from 5305 and
     * the trailing bytes from 5307.
     */
    public static CurveProvider primeCurveD = new CurveProvider()
    {
        @Override
        public EcPrivateKey create()
        {
            BigInteger prime = new BigInteger(StringTable.get(5302));
            BigInteger curveA = new BigInteger(StringTable.get(5303), 16);
            BigInteger curveB = new BigInteger(StringTable.get(5304), 16);
            EllipticCurve curve = new EllipticCurve.PrimeCurve(prime, curveA, curveB);

            byte[] gxy = HexCodec.decode(StringTable.get(5305));
            CurvePoint point = curve.decodePoint(gxy);

            BigInteger order = new BigInteger(StringTable.get(5306),16);

            return new EcPrivateKey(
                curve,
                point,
                order,
                BigInteger.valueOf(1),
                HexCodec.decode(StringTable.get(5307))
            );
        }
    };

    /**
     * Built the same way as primeCurveA from entries 5369 to 5374; the decimal prime comes from
     * 5369 and the hex order from 5373.
     */
    public static CurveProvider primeCurveE = new CurveProvider()
    {
        @Override
        public EcPrivateKey create()
        {
            BigInteger prime = new BigInteger(StringTable.get(5369));
            BigInteger curveA = new BigInteger(StringTable.get(5370), 16);
            BigInteger curveB = new BigInteger(StringTable.get(5371), 16);
            EllipticCurve curve = new EllipticCurve.PrimeCurve(prime, curveA, curveB);

            byte[] gxy = HexCodec.decode(StringTable.get(5372));
            CurvePoint point = curve.decodePoint(gxy);

            BigInteger order = new BigInteger(StringTable.get(5373),16);

            return new EcPrivateKey(
                curve,
                point,
                order,
                BigInteger.valueOf(1),
                HexCodec.decode(StringTable.get(5374))
            );
        }
    };

    /**
     * Built the same way as primeCurveA from entries 5220 to 5225, again with cofactor 1 and a
     * trailing byte array.
     */
    public static CurveProvider primeCurveF = new CurveProvider()
    {
        @Override
        public EcPrivateKey create()
        {
            BigInteger prime = new BigInteger(StringTable.get(5220));
            BigInteger curveA = new BigInteger(StringTable.get(5221), 16);
            BigInteger curveB = new BigInteger(StringTable.get(5222), 16);
            EllipticCurve curve = new EllipticCurve.PrimeCurve(prime, curveA, curveB);

            byte[] gxy = HexCodec.decode(StringTable.get(5223));
            CurvePoint point = curve.decodePoint(gxy);

            BigInteger order = new BigInteger(StringTable.get(5224),16);

            return new EcPrivateKey(
                curve,
                point,
                order,
                BigInteger.valueOf(1),
                HexCodec.decode(StringTable.get(5225))
            );
        }
    };

    /**
     * Built the same way as primeCurveA from entries 5267 to 5272, with the trailing byte array
     * from 5272.
     */
    public static CurveProvider primeCurveG = new CurveProvider()
    {
        @Override
        public EcPrivateKey create()
        {
            BigInteger prime = new BigInteger(StringTable.get(5267));
            BigInteger curveA = new BigInteger(StringTable.get(5268), 16);
            BigInteger curveB = new BigInteger(StringTable.get(5269), 16);
            EllipticCurve curve = new EllipticCurve.PrimeCurve(prime, curveA, curveB);

            byte[] gxy = HexCodec.decode(StringTable.get(5270));
            CurvePoint point = curve.decodePoint(gxy);

            BigInteger order = new BigInteger(StringTable.get(5271),16);

            return new EcPrivateKey(
                curve,
                point,
                order,
                BigInteger.valueOf(1),
                HexCodec.decode(StringTable.get(5272))
            );
        }
    };

    /**
     * Differs from the other prime providers in several ways: the order is parsed before the curve
     * is built, the cofactor is the constant EcPrivateKey.ONE rather than BigInteger.valueOf(1),
     * and the trailing byte array is null.
     */
    public static CurveProvider primeCurveH = new CurveProvider() {
        @Override
        public EcPrivateKey create() {
            // Radix 16 here, unlike the decimal prime strings of primeCurveA to primeCurveG, so
            // copying this pattern to another provider needs the radix checked against its string.
            BigInteger prime = new BigInteger(StringTable.get(5703), 16);
            BigInteger curveA = new BigInteger(StringTable.get(5704), 16);
            BigInteger curveB = new BigInteger(StringTable.get(5705), 16);
            BigInteger order = new BigInteger(StringTable.get(5706), 16);

            EllipticCurve curve = new EllipticCurve.PrimeCurve(prime, curveA, curveB);
            // Decoding happens inline, but the order is the same as in the other providers: the
            // curve is built first and the point is decoded on it.
            CurvePoint point = curve.decodePoint(HexCodec.decode(StringTable.get(5707)));

            return new EcPrivateKey(curve, point, order, EcPrivateKey.ONE, null);
        }
    };

    /**
     * Binary providers parse the order first, because the same order and cofactor objects go both
     * into the BinaryCurve constructor and into the EcPrivateKey.
     */
    public static CurveProvider binaryCurve163A = new CurveProvider()
    {
        @Override
        public EcPrivateKey create()
        {
            BigInteger order = new BigInteger(StringTable.get(5119), 16);
            BigInteger cofactor = BigInteger.valueOf(2);
            // This constructor form takes four integers before the two hex coefficients; here they
            // are 163, 1, 2, 8, and the first matches the number in the field name.
            EllipticCurve curve = new EllipticCurve.BinaryCurve(
                163, 1, 2, 8, new BigInteger(StringTable.get(5120), 16), new BigInteger(StringTable.get(5121), 16), order, cofactor
            );

            byte[] gxy = HexCodec.decode(StringTable.get(5122));
            CurvePoint point = curve.decodePoint(gxy);

            // Only this provider and binaryCurve191A, among the binary ones, pass a trailing byte
            // array (here from entry 5123); every other binary provider passes null.
            return new EcPrivateKey(
                curve, point, order, cofactor, HexCodec.decode(StringTable.get(5123))
            );
        }
    };

    /**
     * Same four-integer form and cofactor 2 as binaryCurve163A, but with entries 4534 to 4537 and
     * no trailing byte array.
     */
    public static CurveProvider binaryCurve163B = new CurveProvider()
    {
        @Override
        public EcPrivateKey create()
        {
            BigInteger order = new BigInteger(StringTable.get(4534), 16);
            BigInteger cofactor = BigInteger.valueOf(2);
            EllipticCurve curve = new EllipticCurve.BinaryCurve(
                163, 1, 2, 8, new BigInteger(StringTable.get(4535), 16), new BigInteger(StringTable.get(4536), 16), order, cofactor
            );

            byte[] gxy = HexCodec.decode(StringTable.get(4537));
            CurvePoint point = curve.decodePoint(gxy);

            return new EcPrivateKey(
                curve, point, order, cofactor, null
            );
        }
    };

    /**
     * Same four-integer form and cofactor 2 as binaryCurve163A, with entries 4585 to 4588 and a
     * null trailing argument.
     */
    public static CurveProvider binaryCurve163C = new CurveProvider()
    {
        @Override
        public EcPrivateKey create()
        {
            BigInteger order = new BigInteger(StringTable.get(4585), 16);
            BigInteger cofactor = BigInteger.valueOf(2);
            EllipticCurve curve = new EllipticCurve.BinaryCurve(
                    163, 1, 2, 8, new BigInteger(StringTable.get(4586), 16), new BigInteger(StringTable.get(4587), 16), order, cofactor
            );

            byte[] gxy = HexCodec.decode(StringTable.get(4588));
            CurvePoint point = curve.decodePoint(gxy);

            return new EcPrivateKey(
                curve, point, order, cofactor, null
            );
        }
    };

    /**
     * Four-integer form with 176, 1, 2, 43 and a much larger cofactor of 65390; the cofactor goes
     * through unchanged to both the curve and the key.
     */
    public static CurveProvider binaryCurve176 = new CurveProvider()
    {
        @Override
        public EcPrivateKey create()
        {
            BigInteger order = new BigInteger(StringTable.get(4758), 16);
            BigInteger cofactor = BigInteger.valueOf(65390);
            EllipticCurve curve = new EllipticCurve.BinaryCurve(
                176, 1, 2, 43, new BigInteger(StringTable.get(4759), 16), new BigInteger(StringTable.get(4760), 16), order, cofactor
            );

            byte[] gxy = HexCodec.decode(StringTable.get(4761));
            CurvePoint point = curve.decodePoint(gxy);

            return new EcPrivateKey(
                curve, point, order, cofactor, null
            );
        }
    };

    /**
     * Uses the two-integer constructor form, 191 and 9, which the 191, 239, 359 and 431 providers
     * share; this one also passes trailing bytes from entry 4800.
     */
    public static CurveProvider binaryCurve191A = new CurveProvider()
    {
        @Override
        public EcPrivateKey create()
        {
            BigInteger order = new BigInteger(StringTable.get(4796), 16);
            BigInteger cofactor = BigInteger.valueOf(2);
            EllipticCurve curve = new EllipticCurve.BinaryCurve(
                191, 9, new BigInteger(StringTable.get(4797), 16), new BigInteger(StringTable.get(4798), 16), order, cofactor
            );

            byte[] gxy = HexCodec.decode(StringTable.get(4799));
            CurvePoint point = curve.decodePoint(gxy);

            return new EcPrivateKey(
                curve, point, order, cofactor, HexCodec.decode(StringTable.get(4800))
            );
        }
    };

    /**
     * Same two-integer form, 191 and 9, as binaryCurve191A, but with cofactor 4, entries 4653 to
     * 4656 and no trailing bytes.
     */
    public static CurveProvider binaryCurve191B = new CurveProvider()
    {
        @Override
        public EcPrivateKey create()
        {
            BigInteger order = new BigInteger(StringTable.get(4653), 16);
            BigInteger cofactor = BigInteger.valueOf(4);
            EllipticCurve curve = new EllipticCurve.BinaryCurve(
                191, 9, new BigInteger(StringTable.get(4654), 16), new BigInteger(StringTable.get(4655), 16), order, cofactor
            );

            byte[] gxy = HexCodec.decode(StringTable.get(4656));
            CurvePoint point = curve.decodePoint(gxy);

            return new EcPrivateKey(
                curve, point, order, cofactor, null
            );
        }
    };

    /**
     * Third 191-bit variant: cofactor 6, entries 4720 to 4723, null trailing argument.
     */
    public static CurveProvider binaryCurve191C = new CurveProvider()
    {
        @Override
        public EcPrivateKey create()
        {
            BigInteger order = new BigInteger(StringTable.get(4720), 16);
            BigInteger cofactor = BigInteger.valueOf(6);
            EllipticCurve curve = new EllipticCurve.BinaryCurve(
                191, 9, new BigInteger(StringTable.get(4721), 16), new BigInteger(StringTable.get(4722), 16), order, cofactor
            );

            byte[] gxy = HexCodec.decode(StringTable.get(4723));
            CurvePoint point = curve.decodePoint(gxy);

            return new EcPrivateKey(
                curve, point, order, cofactor, null
            );
        }
    };

    /**
     * Four-integer form with 208, 1, 2, 83 and cofactor 65096, from entries 4930 to 4933.
     */
    public static CurveProvider binaryCurve208 = new CurveProvider()
    {
        @Override
        public EcPrivateKey create()
        {
            BigInteger order = new BigInteger(StringTable.get(4930), 16);
            BigInteger cofactor = BigInteger.valueOf(65096);
            EllipticCurve curve = new EllipticCurve.BinaryCurve(
                208, 1, 2, 83, new BigInteger(StringTable.get(4931), 16), new BigInteger(StringTable.get(4932), 16), order, cofactor
            );

            byte[] gxy = HexCodec.decode(StringTable.get(4933));
            CurvePoint point = curve.decodePoint(gxy);

            return new EcPrivateKey(
                curve, point, order, cofactor, null
            );
        }
    };

    /**
     * Two-integer form with 239 and 36, and cofactor 4, from entries 4939 to 4942.
     */
    public static CurveProvider binaryCurve239A = new CurveProvider()
    {
        @Override
        public EcPrivateKey create()
        {
            BigInteger order = new BigInteger(StringTable.get(4939), 16);
            BigInteger cofactor = BigInteger.valueOf(4);
            EllipticCurve curve = new EllipticCurve.BinaryCurve(
                239, 36, new BigInteger(StringTable.get(4940), 16), new BigInteger(StringTable.get(4941), 16), order, cofactor
            );

            byte[] gxy = HexCodec.decode(StringTable.get(4942));
            CurvePoint point = curve.decodePoint(gxy);

            return new EcPrivateKey(
                curve, point, order, cofactor, null
            );
        }
    };

    /**
     * Same 239 and 36 form as binaryCurve239A, with cofactor 6 and entries 4879 to 4882.
     */
    public static CurveProvider binaryCurve239B = new CurveProvider()
    {
        @Override
        public EcPrivateKey create()
        {
            BigInteger order = new BigInteger(StringTable.get(4879), 16);
            BigInteger cofactor = BigInteger.valueOf(6);
            EllipticCurve curve = new EllipticCurve.BinaryCurve(
                239, 36, new BigInteger(StringTable.get(4880), 16), new BigInteger(StringTable.get(4881), 16), order, cofactor
            );

            byte[] gxy = HexCodec.decode(StringTable.get(4882));
            CurvePoint point = curve.decodePoint(gxy);

            return new EcPrivateKey(
                curve, point, order, cofactor, null
            );
        }
    };

    /**
     * Same 239 and 36 form, with cofactor 10 and entries 4854 to 4857.
     */
    public static CurveProvider binaryCurve239C = new CurveProvider()
    {
        @Override
        public EcPrivateKey create()
        {
            BigInteger order = new BigInteger(StringTable.get(4854), 16);
            BigInteger cofactor = BigInteger.valueOf(10);
            EllipticCurve curve = new EllipticCurve.BinaryCurve(
                239, 36, new BigInteger(StringTable.get(4855), 16), new BigInteger(StringTable.get(4856), 16), order, cofactor
            );

            byte[] gxy = HexCodec.decode(StringTable.get(4857));
            CurvePoint point = curve.decodePoint(gxy);

            return new EcPrivateKey(
                curve, point, order, cofactor, null
            );
        }
    };

    /**
     * Four-integer form with 272, 1, 3, 56; it is the only one whose middle values are 1, 3 rather
     * than 1, 2, and its cofactor is 65286.
     */
    public static CurveProvider binaryCurve272 = new CurveProvider()
    {
        @Override
        public EcPrivateKey create()
        {
            BigInteger order = new BigInteger(StringTable.get(5016), 16);
            BigInteger cofactor = BigInteger.valueOf(65286);
            EllipticCurve curve = new EllipticCurve.BinaryCurve(
                272, 1, 3, 56, new BigInteger(StringTable.get(5017), 16), new BigInteger(StringTable.get(5018), 16), order, cofactor
            );

            byte[] gxy = HexCodec.decode(StringTable.get(5019));
            CurvePoint point = curve.decodePoint(gxy);

            return new EcPrivateKey(
                curve, point, order, cofactor, null
            );
        }
    };

    /**
     * Four-integer form with 304, 1, 2, 11 and cofactor 65070, from entries 4949 to 4952.
     */
    public static CurveProvider binaryCurve304 = new CurveProvider()
    {
        @Override
        public EcPrivateKey create()
        {
            BigInteger order = new BigInteger(StringTable.get(4949), 16);
            BigInteger cofactor = BigInteger.valueOf(65070);
            EllipticCurve curve = new EllipticCurve.BinaryCurve(
                304, 1, 2, 11, new BigInteger(StringTable.get(4950), 16), new BigInteger(StringTable.get(4951), 16), order, cofactor
            );

            byte[] gxy = HexCodec.decode(StringTable.get(4952));
            CurvePoint point = curve.decodePoint(gxy);

            return new EcPrivateKey(
                curve, point, order, cofactor, null
            );
        }
    };

    /**
     * Two-integer form with 359 and 68 and cofactor 76, from entries 4966 to 4969.
     */
    public static CurveProvider binaryCurve359 = new CurveProvider()
    {
        @Override
        public EcPrivateKey create()
        {
            BigInteger order = new BigInteger(StringTable.get(4966), 16);
            BigInteger cofactor = BigInteger.valueOf(76);
            EllipticCurve curve = new EllipticCurve.BinaryCurve(
                359, 68, new BigInteger(StringTable.get(4967), 16), new BigInteger(StringTable.get(4968), 16), order, cofactor
            );

            byte[] gxy = HexCodec.decode(StringTable.get(4969));
            CurvePoint point = curve.decodePoint(gxy);

            return new EcPrivateKey(
                curve, point, order, cofactor, null
            );
        }
    };

    /**
     * Four-integer form with 368, 1, 2, 85 and cofactor 65392, from entries 5142 to 5145.
     */
    public static CurveProvider binaryCurve368 = new CurveProvider()
    {
        @Override
        public EcPrivateKey create()
        {
            BigInteger order = new BigInteger(StringTable.get(5142), 16);
            BigInteger cofactor = BigInteger.valueOf(65392);
            EllipticCurve curve = new EllipticCurve.BinaryCurve(
                368, 1, 2, 85, new BigInteger(StringTable.get(5143), 16), new BigInteger(StringTable.get(5144), 16), order, cofactor
            );

            byte[] gxy = HexCodec.decode(StringTable.get(5145));
            CurvePoint point = curve.decodePoint(gxy);

            return new EcPrivateKey(
                curve, point, order, cofactor, null
            );
        }
    };


    /**
     * Two-integer form with 431 and 120 and cofactor 10080, from entries 4978 to 4981.
     */
    public static CurveProvider binaryCurve431 = new CurveProvider()
    {
        @Override
        public EcPrivateKey create()
        {
            BigInteger order = new BigInteger(StringTable.get(4978), 16);
            BigInteger cofactor = BigInteger.valueOf(10080);
            EllipticCurve curve = new EllipticCurve.BinaryCurve(
                431, 120, new BigInteger(StringTable.get(4979), 16), new BigInteger(StringTable.get(4980), 16), order, cofactor
            );

            byte[] gxy = HexCodec.decode(StringTable.get(4981));
            CurvePoint point = curve.decodePoint(gxy);

            return new EcPrivateKey(
                curve, point, order, cofactor, null
            );
        }
    };

    /**
     * Maps each registered name to its ObjectIdentifier, and is the first step of curveByName.
     */
    public static final Hashtable oidsByName;
    /**
     * Maps each ObjectIdentifier to the CurveProvider that builds its parameters.
     */
    public static final Hashtable curvesByOid;
    /**
     * Reverse of oidsByName; it is filled by register but not read anywhere in this class.
     */
    public static final Hashtable namesByOid;

    /**
     * The provider fields above are initialized in textual order before this block runs, so every
     * register call receives a non-null provider. Placing this block above those declarations
     * would pass null to Hashtable.put and fail class loading with NullPointerException.
     */
    static
    {
        // All three maps must exist before the first register call, because register writes to
        // each of them.
        oidsByName = new Hashtable();
        curvesByOid = new Hashtable();
        namesByOid = new Hashtable();

        // Names come from the consecutive entries 6065 to 6088, in the same order as the provider
        // fields, so there are 24 registrations, one per provider.
        register(StringTable.get(6065), CurveOids.primeCurveA, primeCurveA);
        register(StringTable.get(6066), CurveOids.primeCurveB, primeCurveB);
        register(StringTable.get(6067), CurveOids.primeCurveC, primeCurveC);

        register(StringTable.get(6068), CurveOids.primeCurveD, primeCurveD);
        register(StringTable.get(6069), CurveOids.primeCurveE, primeCurveE);
        register(StringTable.get(6070), CurveOids.primeCurveF, primeCurveF);
        register(StringTable.get(6071), CurveOids.primeCurveG, primeCurveG);
        register(StringTable.get(6072), CurveOids.primeCurveH, primeCurveH);

        register(StringTable.get(6073), CurveOids.binaryCurve163A, binaryCurve163A);
        register(StringTable.get(6074), CurveOids.binaryCurve163B, binaryCurve163B);
        register(StringTable.get(6075), CurveOids.binaryCurve163C, binaryCurve163C);
        register(StringTable.get(6076), CurveOids.binaryCurve176, binaryCurve176);
        register(StringTable.get(6077), CurveOids.binaryCurve191A, binaryCurve191A);
        register(StringTable.get(6078), CurveOids.binaryCurve191B, binaryCurve191B);
        register(StringTable.get(6079), CurveOids.binaryCurve191C, binaryCurve191C);
        register(StringTable.get(6080), CurveOids.binaryCurve208, binaryCurve208);
        register(StringTable.get(6081), CurveOids.binaryCurve239A, binaryCurve239A);
        register(StringTable.get(6082), CurveOids.binaryCurve239B, binaryCurve239B);
        register(StringTable.get(6083), CurveOids.binaryCurve239C, binaryCurve239C);
        register(StringTable.get(6084), CurveOids.binaryCurve272, binaryCurve272);
        register(StringTable.get(6085), CurveOids.binaryCurve304, binaryCurve304);
        register(StringTable.get(6086), CurveOids.binaryCurve359, binaryCurve359);
        register(StringTable.get(6087), CurveOids.binaryCurve368, binaryCurve368);
        register(StringTable.get(6088), CurveOids.binaryCurve431, binaryCurve431);
    }

    /**
     * Does not check for earlier entries: registering an existing name or identifier again
     * overwrites it. Moving a name to a new identifier leaves the old identifier's entries in the
     * other two maps. Hashtable rejects null keys and values, so a null name, oid or provider
     * throws NullPointerException.
     */
    public static void register(String name, ObjectIdentifier oid, CurveProvider curveProvider)
    {
        oidsByName.put(name, oid);
        namesByOid.put(oid, name);
        curvesByOid.put(oid, curveProvider);
    }

    public static EcPrivateKey curveByOid(ObjectIdentifier oid)
    {
        // A null oid throws NullPointerException from Hashtable.get instead of returning null.
        CurveProvider curveProvider = (CurveProvider)curvesByOid.get(oid);
        if (curveProvider != null)
        {
            // The result comes from the provider's get(), not from a direct create() call.
            return curveProvider.get();
        }
        return null;
    }

    public static EcPrivateKey curveByName(String name)
    {
        // The query goes through TextUtil.normalize, but register stores names unchanged, so a
        // registered name is found only if it equals the normalized form of the query.
        ObjectIdentifier oid = (ObjectIdentifier)oidsByName.get(TextUtil.normalize(name));
        if (oid != null)
        {
            // Delegates to curveByOid, so both lookup paths share the same null-on-miss behavior.
            return curveByOid(oid);
        }
        return null;
    }
}
