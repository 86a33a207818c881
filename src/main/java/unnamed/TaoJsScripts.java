/*
 * Holds one JavaScript string. It injects a style that zeroes the top padding of body and
 * #content, then removes #J_smartjump if it exists, or otherwise every top-level body div whose
 * computed position is fixed and whose id does not match J_\w+. Finally it sets the body's
 * position to relative.
 */
package unnamed;

public class TaoJsScripts {
    public static String removeFixedElementsScript = "var css=\"body{padding-top: 0!important;} #content{padding-top: 0!important}\";var head=document.head;var style=document.createElement(\"style\");style.type=\"text/css\";style.appendChild(document.createTextNode(css));head.appendChild(style);var tma=document.querySelector(\"#J_smartjump\");if(tma){tma.parentElement.removeChild(tma)}else{var tdv=document.querySelectorAll(\"body > div\");for(var i=0;i<tdv.length;i++){var v=tdv[i];if(!/J_\\w+/.test(v.id)){if(/fixed/i.test(getComputedStyle(v).position)){document.body.removeChild(v)}}}}\ndocument.getElementsByTagName('body')[0].style.position='relative';";
}
