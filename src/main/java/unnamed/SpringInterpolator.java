package unnamed;

public final class SpringInterpolator implements SettleInterpolator {
   public double damping;
   public float mass;
   public double stiffness;
   public double target; //state to settle to
   public float position; //current state
   public float restThreshold;
   public float lastTime;
   public int boundaryMode; //bit 1 bounces at 0, bit 2 bounces at 1
   public float velocity; //current velocity

   @Override
   public boolean isSettled() {
      return Math.sqrt((stiffness * (position-target) * (position-target) + (double) velocity * velocity * mass) / stiffness) <= restThreshold;
   }

   @Override
   public float getInterpolation(float input) {
      double deltaT = (input - lastTime);
      if (deltaT == 0) return position; //no time has passed, so nothing moves
      double m = mass;
      double k = stiffness;
      double c = damping;
      double w = Math.sqrt(k/m);
      //number of sub-steps from the frame length and the spring's natural frequency
      double areaOfRectangle = deltaT * w * 4;
      double areaOfE = 9;
      int samples = (int) (1 + (areaOfE / areaOfRectangle));
      double deltaTS = deltaT / samples;

      for (int i = 0; i < samples; i++) {
         //RK midpoint:
         //y'' = -k y - c y'
         double acc = (-k * (position-target) - c * velocity) / m;
         double midVeloc=(velocity+acc*deltaTS/2.0);
         double midPos=position+midVeloc*deltaTS/2.0;
         acc = (-k * (midPos-target) - c * midVeloc) / m;
         midVeloc=(velocity+acc*deltaTS/2.0);
         
         velocity+=acc*deltaTS;
         position=(float) (position+midVeloc*deltaTS);
         //THIS CODE BELOW HANDLES OUT OF BOUNDS
         if (boundaryMode>0) {
            if (position < 0 && (boundaryMode&0x1)==0x1) {
               position = -position;
               velocity = -velocity;
            }
            if (position> 1 && (boundaryMode&0x2)==0x2) {
               position = 2 - position;
               velocity = -velocity;
            }   
         }
      }
      lastTime = input;
      return position;
   }

   @Override
   public float getStartOffset() {
      return 0;
   }
}
