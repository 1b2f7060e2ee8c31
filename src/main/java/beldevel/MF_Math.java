/*
 * Stateless numeric helpers, in float and int pairs, for comparing and testing equality within a
 * tolerance, clamping into a range, mapping linearly between ranges and rounding to decimals. The
 * methods share no state, and only RoundTo calls another one, using ConstrainInt to clamp its
 * decimal count.
 */
package beldevel;

public class MF_Math {
    
    /**
     * Returns -1, 0 or 1, and a difference within the tolerance counts as equal. With Relative,
     * Degree is a fraction of the size of the mean of the two values.
     */
    public int CompareFloat(double Value, double CompareTo, double Degree, boolean Relative) {  
        double e = Degree;
        
        if (Relative)
            e = Degree * Math.abs((Value+CompareTo)/2);
        
        double v = Value - CompareTo;
        
        if (Math.abs(v) > e) {
            // This branch runs only when the difference exceeds the tolerance, so a negative
            // difference gives -1 and a positive one gives 1.
            if (v <= 0)
                return -1;
            else
                return 1;
        }
        else
            return 0;
    }
    
    public int CompareInt(int Value, int CompareTo, int Degree, boolean Relative) {
        int e = Degree;
        
        // With Relative, Degree is a percentage of the mean, computed as
        // Degree*|Value+CompareTo|/200, and multiplying before dividing keeps integer division
        // from truncating early. Example: 110 against 90 with Degree 10 gives e = 10*200/200 = 10,
        // and the difference of 20 exceeds it, so the result is 1.
        if (Relative)
            e = Degree * Math.abs(Value+CompareTo)/200;
        
        int v = Value - CompareTo;
        
        if (Math.abs(v) > e) {
            if (v > 0)
                return 1;
            return -1;
        }
        else
            return 0;
    }
    
    public double ConstrainFloat(double Value, double LowerBound, double UpperBound) {
        
        // The comparisons are negated so that a NaN Value fails the first test and returns
        // LowerBound.
        if (!(Value >= LowerBound))
            return LowerBound;
        
        if (!(Value <= UpperBound))
            return UpperBound;
        
        return Value;
    }
    
    public int ConstrainInt(int Value, int LowerBound, int UpperBound) {
        
        // The lower bound is tested first, so if LowerBound exceeds UpperBound, values below
        // LowerBound yield LowerBound and all others yield UpperBound.
        if (Value < LowerBound)
            return LowerBound;
        
        if (Value > UpperBound)
            return UpperBound;
        
        return Value;
    }    
    
    public boolean EqualsFloat(double Value,double CompareTo,double Degree,boolean Relative) {
        double e = Degree;

        if (Relative)
            e = Degree * Math.abs((Value + CompareTo) / 2);

        double v = Value - CompareTo;

        // The boundary is inclusive, so a difference exactly equal to the tolerance still counts
        // as equal.
        if (Math.abs(v) > e)
            return false;

        return true;
    }
    
    public boolean EqualsInt(int Value,int CompareTo,int Degree,boolean Relative) {
        int e = Degree;

        if (Relative)
            e = Degree * Math.abs(Value + CompareTo) / 200;

        int v = Value - CompareTo;

        if (Math.abs(v) > e)
            return false;

        return true;
    }
    
    public double MapFloat(double Value,double FromLow, double FromHigh,
                           double ToLow,double ToHigh) {

       double x = Value-FromLow;
       x *= ToHigh-ToLow;
       x /=(FromHigh-FromLow);
       x += ToLow;
       return x;
    }  
    
    public int MapInt(int Value,int FromLow, int FromHigh,
                      int ToLow,int ToHigh) {

       // Multiplying before dividing keeps precision, and the division truncates toward zero:
       // mapping 5 from 0..10 onto 0..3 gives 5*3 = 15 and 15/10 = 1. Equal FromLow and FromHigh
       // throw ArithmeticException here, while MapFloat returns an infinity or NaN.
       int x = Value-FromLow;
       x *= ToHigh-ToLow;
       x /=(FromHigh-FromLow);
       x += ToLow;
       return x;
    }     
    
    public double RoundTo(double Value, int Decimal) {
        int x;
        double t = Value;
        // Decimal is clamped to 0..10. Halves round up, so -2.5 becomes -2.
        int dec = ConstrainInt(Decimal, 0, 10);

        // no shift needed
        if (dec > 0) {
            // move to decimal left
            for (x = 1; x <= dec; x++) {
                // multiply by 10 6.X => 63.X
                t *= 10;
            }
        }

        // remove fraction -> 63
        t = Math.floor(t + 0.5);	// returns double

        // no back shift needed?
        if (dec > 0) {
            // return to 6.3
            for (x = 1; x <= dec; x++)
                t /= 10;	// 6.3
        }

        return t;
    }
}
